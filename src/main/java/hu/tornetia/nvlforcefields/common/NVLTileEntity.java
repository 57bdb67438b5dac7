/*
 * Base tile entity that uses one NBT path for both saving and client sync. The update tag starts
 * from the superclass tag and is filled by func_189515_b, and the update packet carries that same
 * tag. On the client, handleUpdateTag and onDataPacket both pass it to func_145839_a, so
 * subclasses only override the NBT read and write methods. logLine prefixes each message with the
 * class name, dimension and position.
 */
package hu.tornetia.nvlforcefields.common;

import hu.tornetia.nvlforcefields.nvlforcefields;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.EnumPacketDirection;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class NVLTileEntity extends TileEntity {

    protected NVLCommonFunctions logger = null;

    public NVLTileEntity() {
        // Taken from the mod's shared NVLCommon at construction; logLine depends on it.
        logger = nvlforcefields.NVLCommon;
    }

    protected void logLine(String msg) {
        String Loc = "";
        // While the tile entity has no world, only the class name prefixes the message.
        if (field_145850_b != null) {
            Loc = field_145850_b.field_73011_w.getDimension() + "," + func_174877_v().toString();
        }
        logger.logLine(this.getClass().getSimpleName() + ":" + Loc, msg);
    }

    // The world sensitive version which is called when the client needs to be updated
    @Override
    public NBTTagCompound func_189517_E_() {
        NBTTagCompound tag = super.func_189517_E_();
        func_189515_b(tag);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet holds the position, the value of func_145832_p() and the full update tag, so
        // the client gets the same fields that a save writes.
        return new SPacketUpdateTileEntity(this.field_174879_c, func_145832_p(), func_189517_E_());
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        super.handleUpdateTag(tag);
        func_145839_a(tag);
    }

    @Override
    public void onDataPacket(NetworkManager netManager, SPacketUpdateTileEntity pkt) {
        // Only packets arriving on the client are applied
        if (netManager.getDirection() == EnumPacketDirection.CLIENTBOUND) {
            func_145839_a(pkt.func_148857_g());
        }
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newSate) {
        // Returns true only when func_177230_c() gives different objects for the old and new
        // state, so the tile entity survives any state change that keeps that object.
        return oldState.func_177230_c() != newSate.func_177230_c();
    }

}
