/*
 * Buffers energy arriving from IC2 as EU or from CoFH as RF in one long counter, up to a cap, and
 * saves both the counter and the cap in the tag compound. Both input paths feed the private
 * receiveEnergy, which clamps each offer to the free space and reports what it accepted through
 * onEnergyReceived. Subclasses draw the store down with consumeEnergy, which calls
 * onEnergyDepleted when the store reaches zero. With IC2 loaded, the tile posts a load event the
 * first time its update method runs, and posts an unload event when it is removed or its chunk
 * unloads. The addedToEnergyNet flag keeps those two posts paired.
 */
package hu.tornetia.nvlforcefields.common;

import cofh.api.energy.IEnergyReceiver;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Optional;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * This TileEntity consumes energy from diferent APIs. It plays nice if 
 * none of our systems are present without accepting energy.
 * 
 * Energy is stored internally in units of 1/10 RF; one EU counts as four RF.
 */
@Optional.InterfaceList({
    @Optional.Interface(iface = "cofh.api.energy.IEnergyReceiver", modid = "CoFHCore"),
    @Optional.Interface(iface = "ic2.api.energy.tile.IEnergySink", modid = "IC2")
})
public abstract class NVLEntityEnergyConsumer extends NVLTileEntityInventory implements IEnergyReceiver, IEnergySink {

    // RF and EU amounts are multiplied by these on the way in and divided on the way out, so 25 RF
    // becomes 250 units and 3 EU becomes 120.
    public static final int RFCONVERSIONRATE = 10;
    public static final int EUCONVERSIONRATE = 4 * RFCONVERSIONRATE;

    // This default cap is in internal units, which is 1000 RF or 250 EU.
    public static final int MAXENERGYDEFAULT = 10000;

    private long maxEnergyCanBeStored = MAXENERGYDEFAULT;
    private long energy = 0;

    // Set after the IC2 load event is posted and cleared after the unload event, so neither event
    // is posted twice in a row.
    private boolean addedToEnergyNet = false;

    @Override
    public void func_145839_a(NBTTagCompound tagCompound) {

        super.func_145839_a(tagCompound);

        // Missing keys fall back to the default cap and an empty store, so a compound saved
        // without them loads like a new tile.
        if (tagCompound.func_74764_b("NVLEEC_M")) {
            this.maxEnergyCanBeStored = tagCompound.func_74763_f("NVLEEC_M");
        } else {
            this.maxEnergyCanBeStored = MAXENERGYDEFAULT;
        }

        if (tagCompound.func_74764_b("NVLEEC_E")) {
            this.energy = tagCompound.func_74763_f("NVLEEC_E");
        } else {
            this.energy = 0;
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound tagCompound) {

        super.func_145841_b(tagCompound);

        tagCompound.func_74772_a("NVLEEC_M", this.maxEnergyCanBeStored);
        tagCompound.func_74772_a("NVLEEC_E", this.energy);
    }

    protected abstract void onEnergyReceived(int amountReceivedinRF);

    protected abstract void onEnergyDepleted();

    public long getEnergyAmount() {
        return this.energy;
    }

    // When both mods are loaded, the RF text replaces the EU text; when neither is loaded, the
    // result is empty.
    public String getEnergyString() {

        String r = "";

        if (Loader.isModLoaded("IC2")) {

            r = "EU:" + this.energy / EUCONVERSIONRATE;
        }

        if (Loader.isModLoaded("CoFHCore")) {

            r = "RF:" + this.energy / RFCONVERSIONRATE;
        }

        return r;
    }

    // Takes effect only on the client side; on the server the call changes nothing.
    public void setEnergy(long newAmount) {

        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            this.energy = newAmount;
        }
    }

    public boolean isAnyEnergySystemPresent() {

        return Loader.isModLoaded("IC2") || Loader.isModLoaded("CoFHCore");
    }

    protected void setMaxEnergyLimit(long limit) {
        this.maxEnergyCanBeStored = limit;
    }

    protected long getMaxEnergyLimit() {
        return this.maxEnergyCanBeStored;
    }

    // The amount is in internal units. With no energy mod loaded every check passes, so the tile
    // can work without power.
    protected boolean hasEnergyAmount(int amount) {

        if (!isAnyEnergySystemPresent()) {
            return true;
        }

        return this.energy >= amount;
    }

    // Removes at most what is stored, so the counter never drops below zero. The depleted callback
    // fires only on the call that takes a positive store to exactly zero.
    protected void consumeEnergy(int amountInRF) {

        if (this.energy > 0) {

            this.energy -= Math.min(this.energy, amountInRF);

            if (this.energy == 0) {
                onEnergyDepleted();
            }
        }
    }

    // Takes internal units and returns what fit in the free space: with a cap of 10000 and 9950
    // stored, an offer of 200 accepts 50. The subclass is told the accepted amount on every call,
    // even when it is zero.
    private int receiveEnergy(int maxRF) {

        long accepted = Math.min(maxRF, (this.maxEnergyCanBeStored - this.energy));

        this.energy += accepted;
        onEnergyReceived((int) accepted);

        return (int) accepted;
    }

    @Optional.Method(modid = "CoFHCore")
    public boolean canConnectEnergy(ForgeDirection from) {
        return true;
    }

    @Optional.Method(modid = "IC2")
    public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
        return maxEnergyCanBeStored > energy;
    }

    @Optional.Method(modid = "IC2")
    public double getDemandedEnergy() {
        // The long division happens before the widening to double, so 9950 free units report 248
        // EU, not 248.75.
        return (this.maxEnergyCanBeStored - this.energy) / EUCONVERSIONRATE;
    }

    @Optional.Method(modid = "IC2")
    public int getSinkTier() {
        return 0;
    }

    @Optional.Method(modid = "IC2")
    public double injectEnergy(ForgeDirection directionFrom, double amount_EU, double voltage) {
        // The cast applies before the multiply, so fractional EU is not taken: 2.7 EU becomes 2,
        // which is 80 internal units. IC2 expects the leftover, so the accepted units, divided by
        // 40 back into EU, are taken from the offer.
        return amount_EU - (double) receiveEnergy((int) amount_EU * EUCONVERSIONRATE) / EUCONVERSIONRATE;
    }

    @Optional.Method(modid = "IC2")
    private void IC2_addToEnergyNet() {

        MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
        this.addedToEnergyNet = true;
    }

    @Optional.Method(modid = "IC2")
    private void IC2_removeFromEnergyNet() {
        MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        this.addedToEnergyNet = false;
    }

    @Optional.Method(modid = "CoFHCore")
    public int receiveEnergy(ForgeDirection dir, int receivedRF, boolean simulate) {

        int r = receivedRF;

        if (!simulate) {
            // A real call of 100 RF stores up to 1000 units and reports whole RF. A simulated call
            // reports the whole RF the free capacity would take, storing nothing.
            r = receiveEnergy(r * RFCONVERSIONRATE) / RFCONVERSIONRATE;
        } else {
            r = (int) Math.min(r, (this.maxEnergyCanBeStored - this.energy) / RFCONVERSIONRATE);
        }

        return r;
    }

    @Optional.Method(modid = "CoFHCore")
    public int getEnergyStored(ForgeDirection dir) {
        // Remainders under one RF are dropped, so 1009 units show as 100 RF.
        return (int) (this.energy / RFCONVERSIONRATE);
    }

    @Optional.Method(modid = "CoFHCore")
    public int getMaxEnergyStored(ForgeDirection dir) {
        return (int) (this.maxEnergyCanBeStored / RFCONVERSIONRATE);
    }

    @Override
    public void func_145843_s() {

        // Unregisters only a tile that is registered, so a tile that never joined the net posts no
        // unload event.
        if (this.addedToEnergyNet && Loader.isModLoaded("IC2")) {
            IC2_removeFromEnergyNet();
        }

        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {

        if (this.addedToEnergyNet && Loader.isModLoaded("IC2")) {
            IC2_removeFromEnergyNet();
        }

        super.onChunkUnload(); 
    }

    @Override
    public void func_145845_h() {

        // The first run registers the tile with IC2. An unload clears the flag, so a later run
        // registers the tile again.
        if (!this.addedToEnergyNet && Loader.isModLoaded("IC2")) {
            IC2_addToEnergyNet();
        }

        super.func_145845_h();
    }

}
