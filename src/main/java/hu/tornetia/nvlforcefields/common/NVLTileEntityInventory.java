/*
 * Base tile entity holding an item array Inv; it implements the slot interface and adds helpers
 * for moving items. Slots round-trip through NBT as an "Inventory" list of compounds, each tagged
 * with its "Slot" index. The merge helpers take a template stack plus a separate amount, top up
 * matching slots before filling empty ones, and return what did not fit. putInventoryStack pushes
 * items into another inventory and returns how many it moved, and CompareStacks decides which
 * stacks may share a slot. Inv is not created here, so it must be allocated before any slot or NBT
 * method runs.
 */
package hu.tornetia.nvlforcefields.common;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class NVLTileEntityInventory extends NVLTileEntity implements IInventory {

    protected ArrayList<Integer> dropList = new ArrayList<Integer>(); // Slot numbers dropped by dropItems
    /**
     * Indexed by slot number, with null marking an empty slot; its length is the slot count for
     * every method below.
     */
    protected ItemStack[] Inv;

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        // Clearing first means slots missing from the tag end up empty instead of keeping their
        // old stacks.
        func_174888_l();
        NBTTagList items = tag.func_150295_c("Inventory", 10);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound temp = items.func_150305_b(i);
            int slot = temp.func_74762_e("Slot");
            // Entries whose slot falls outside Inv are skipped instead of failing.
            if (slot >= 0 && slot < Inv.length) {
                Inv[slot] = ItemStack.func_77949_a(temp);
            }
        }
        super.func_145839_a(tag);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        tag = super.func_189515_b(tag);
        NBTTagList itemList = new NBTTagList();
        // Only occupied slots are written, so empty slots are absent from the list and read back
        // as null.
        for (int i = 0; i < Inv.length; i++) {
            ItemStack stack = Inv[i];
            if (stack != null) {
                NBTTagCompound temp = new NBTTagCompound();
                temp.func_74768_a("Slot", i);
                stack.func_77955_b(temp);
                itemList.func_74742_a(temp);
            }
        }
        tag.func_74782_a("Inventory", itemList);
        return tag;
    }

    public void closeInventory() {

    }

    public String getInventoryName() {
        return null;
    }

    public ItemStack getStackInSlotOnClosing(int slot) {
        return null;
    }

    public boolean hasCustomInventoryName() {
        return false;
    }

    public void openInventory() {

    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        // Takes up to count items from a slot, and an empty slot gives null. With 3 items and
        // count 5, the whole stack is returned and the slot cleared. With more than count, the
        // result comes from func_77979_a(count), and the slot is cleared if that leaves it at
        // zero.
        ItemStack r = null;
        ItemStack stack = func_70301_a(slot);
        if (stack != null) {
            if (stack.field_77994_a <= count) {
                func_70299_a(slot, null);
                r = stack;
            } else {
                r = stack.func_77979_a(count);
                if (stack.field_77994_a == 0) {
                    func_70299_a(slot, null);
                }
            }
        }
        return r;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public int func_70302_i_() {
        return Inv.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        // An index at or past the end gives null instead of failing.
        if (slot < Inv.length) {
            return Inv[slot];
        }
        return null;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Returns false for every slot and stack, so putInventoryStack aimed at this class places
        // nothing.
        return false;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // True only while this object is still the tile entity at its own position and the
        // player's func_70092_e value to the block centre is below 64. processFFCSPacket uses this
        // as its reach check.
        return this.field_145850_b.func_175625_s(func_174877_v()) == this && player.func_70092_e(func_174877_v().func_177958_n() + 0.5D, func_174877_v().func_177956_o() + 0.5D, func_174877_v().func_177952_p() + 0.5D) < 64;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // Callers must pass an index inside Inv.
        Inv[slot] = stack;
    }

    @Override
    public void func_174888_l() {
        for (int i = 0; i < Inv.length; i++) {
            Inv[i] = null;
        }
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack r = Inv[slot];
        Inv[slot] = null;
        return r;
    }

    // Field values are used as stack sizes
    @Override
    public void func_174885_b(int slot, int count) {
        // Setting a count on an empty slot does nothing.
        if (Inv[slot] != null) {
            Inv[slot].field_77994_a = count;
        }
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return false;
    }

    public int getInventorySizeForContainer() {
        return Inv.length;
    }

    /**
     * Moves stack into slots Start to End inclusive and shrinks the stack's own size to whatever
     * is left. A matching slot is topped up to its func_77976_d() limit, and the first empty slot
     * takes the whole remainder as a new stack from func_77946_l. Example with a limit of 64: a
     * stack of 20 meets a slot holding 60 of the same item, so that slot reaches 64 and 16 are
     * left, which the next empty slot receives.
     */
    protected void addStackToSlots(ItemStack stack, int Start, int End) {
        if (stack != null) {
            int i = Start;
            while (i <= End && stack.field_77994_a > 0) {
                if (Inv[i] == null) {
                    Inv[i] = stack.func_77946_l();
                    stack.field_77994_a = 0;
                } else if (CompareStacks(Inv[i], stack)) {
                    if (Inv[i].field_77994_a < stack.func_77976_d()) {
                        int draw = Inv[i].func_77976_d() - Inv[i].field_77994_a;
                        if (stack.field_77994_a < draw) {
                            draw = stack.field_77994_a;
                        }
                        Inv[i].field_77994_a += draw;
                        stack.field_77994_a -= draw;
                    }
                }
                i++;
            }
        }
    }

    /**
     * Unlike addStackToSlots, stack is only a template and is never changed; amount is what gets
     * placed, and the leftover is returned. Example with a limit of 64, amount 100, no matching
     * slots and forward order: the first empty slot gets 64, the next gets 36, and 0 is returned.
     */
    protected int mergeStacks(ItemStack stack, int amount, int from, int to, boolean reverse) {
        amount = addStackToExisting(stack, amount, from, to, reverse);
        if (amount > 0) {
            amount = placeToEmpty(stack, amount, from, to, reverse);
        }
        return amount;
    }

    protected int placeToEmpty(ItemStack stack, int amount, int from, int to, boolean reverse) {
        if (reverse) {
            // Put into the highest free slots first
            for (int i = to; (i >= from) && (amount > 0); i--) {
                amount = placeStackToEmptySlot(i, stack, amount);
            }
        } else {
            // Put into the lowest free slots first
            for (int i = from; (i <= to) && (amount > 0); i++) {
                amount = placeStackToEmptySlot(i, stack, amount);
            }
        }
        return amount;
    }

    /**
     * An occupied slot is skipped unchanged. An empty one gets a new stack sized to the smaller of
     * amount and the limit.
     */
    private int placeStackToEmptySlot(int slot, ItemStack stack, int amount) {
        if (Inv[slot] == null) {
            int draw = stack.func_77976_d();
            if (amount < draw) {
                draw = amount;
            }
            Inv[slot] = stack.func_77946_l(); // Empty slot, must create new ItemStack
            Inv[slot].field_77994_a = draw;
            amount -= draw;
        }
        return amount;
    }

    /**
     * Stops as soon as amount reaches 0 and returns what is still unplaced.
     */
    protected int addStackToExisting(ItemStack stack, int amount, int from, int to, boolean reverse) {
        if (reverse) {
            // Fill highest possible slots
            for (int i = to; (i >= from) && (amount > 0); i--) {
                amount = addToSlot(i, stack, amount);
            }
        } else {
            // Fill lowest possible
            for (int i = from; (i <= to) && (amount > 0); i++) {
                amount = addToSlot(i, stack, amount);
            }
        }
        return amount;
    }

    /**
     * Adds at most the free room below func_77976_d(), and only to a slot holding a CompareStacks
     * match; any other slot returns amount unchanged.
     */
    private int addToSlot(int slot, ItemStack stack, int amount) {
        if (Inv[slot] != null && CompareStacks(stack, Inv[slot])) {
            if (Inv[slot].field_77994_a < Inv[slot].func_77976_d()) {
                int draw = Inv[slot].func_77976_d() - Inv[slot].field_77994_a;
                if (draw > amount) {
                    draw = amount;
                }
                Inv[slot].field_77994_a += draw;
                amount -= draw;
            }
        }
        return amount;
    }

    /**
     * The range is inclusive. Any bound outside Inv gives false, while start greater than end
     * gives true because no slot is checked.
     */
    public boolean areSlotsFree(int start, int end) {
        boolean r = true;
        if (start < 0 || end >= Inv.length) {
            r = false;
        } else {
            for (int i = start; (i <= end) && r; i++) {
                r = (Inv[i] == null);
            }
        }
        return r;
    }

    /**
     * Checks the six neighbours in a fixed order of offsets, (0,-1,0), (0,1,0), (-1,0,0), (1,0,0),
     * (0,0,-1) and (0,0,1). Returns the first tile entity that is an IInventory, or null if there
     * is none.
     */
    public static TileEntity getFirstNeighbourContainer(TileEntity home) {
        TileEntity e = null;
        e = home.func_145831_w().func_175625_s(home.func_174877_v().func_177982_a(0, -1, 0));
        if (e == null || !(e instanceof IInventory)) {
            e = home.func_145831_w().func_175625_s(home.func_174877_v().func_177982_a(0, 1, 0));
            if (e == null || !(e instanceof IInventory)) {
                e = home.func_145831_w().func_175625_s(home.func_174877_v().func_177982_a(-1, 0, 0));
                if (e == null || !(e instanceof IInventory)) {
                    e = home.func_145831_w().func_175625_s(home.func_174877_v().func_177982_a(1, 0, 0));
                    if (e == null || !(e instanceof IInventory)) {
                        e = home.func_145831_w().func_175625_s(home.func_174877_v().func_177982_a(0, 0, -1));
                        if (e == null || !(e instanceof IInventory)) {
                            e = home.func_145831_w().func_175625_s(home.func_174877_v().func_177982_a(0, 0, +1));
                            if (e == null || !(e instanceof IInventory)) {
                                e = null; // Wrong tile in last try
                            }
                        }
                    }
                }
            }
        }
        return e;
    }

    /**
     * Two nulls count as equal, and one null as unequal. Otherwise both func_77973_b() values must
     * be non-null and the func_77977_a() strings equal. The tags must also match: equal when One
     * has a tag, or absent on both. Stack sizes are ignored.
     */
    public static boolean CompareStacks(ItemStack One, ItemStack Two) {
        boolean r = false;
        if (One == null && Two == null) {
            r = true;
        } else if (One != null && Two != null) {
            if ((One.func_77973_b() != null) && (Two.func_77973_b() != null)) {
                r = One.func_77977_a().equals(Two.func_77977_a())
                        && (One.func_77942_o() ? One.func_77978_p().equals(Two.func_77978_p()) : !Two.func_77942_o());
            }
        }
        return r;
    }

    /**
     * Moves at most the smaller of transferAmount and the stack size into target, using only slots
     * whose func_94041_b accepts the stack, and returns how many moved. stack itself is not
     * reduced, so the caller must subtract the result. Slots are visited in index order: a
     * matching slot is topped up and the scan continues, while an empty slot takes all that
     * remains and ends the scan. Example: with a stack of 10, transferAmount 16 and slot 0 holding
     * 60 of 64, slot 0 gains 4, the empty slot 1 gets 6, and 10 is returned.
     */
    public static int putInventoryStack(IInventory target, ItemStack stack, int transferAmount) {
        int r = 0; // Transferred amount
        if (stack != null) {
            int amount = transferAmount;
            if (stack.field_77994_a < transferAmount) {
                amount = stack.field_77994_a;
            }
            int i = 0;
            boolean found = false;
            while (i < target.func_70302_i_() && !found && amount > 0) {
                if (target.func_94041_b(i, stack)) { // Slot accepts the item?
                    ItemStack sis = target.func_70301_a(i);
                    if (sis == null) // Empty slot
                    {
                        ItemStack dest = stack.func_77946_l();
                        dest.field_77994_a = amount;
                        target.func_70299_a(i, dest);
                        found = true;
                        r += amount;
                    } else if (CompareStacks(sis, stack)) { // Same item, we'll fill it up first
                        int free = sis.func_77976_d() - sis.field_77994_a;
                        if (free > 0) {
                            int draw = free;
                            if (draw > amount) {
                                draw = amount;
                            }
                            sis.field_77994_a += draw;
                            target.func_70299_a(i, sis);
                            r += draw;
                            amount -= draw;
                            if (amount == 0) {
                                found = true;
                            }
                        }
                    }
                }
                i++;
            }
        }
        return r;
    }

    /**
     * For each non-null stack in a dropList slot, spawns a copy at pos plus a random offset of 0.1
     * to 0.9 on each axis. Each copy gets Gaussian speed scaled by 0.05, with 0.2 added to the
     * middle component. The source stack is set to size 0 but stays in Inv.
     */
    public void dropItems(BlockPos pos) {
        Random rand = new Random();
        ItemStack item;
        for (int i = 0; i < Inv.length; i++) {
            if (dropList.contains(i)) {
                item = Inv[i];
                if (item != null) {
                    float rx = rand.nextFloat() * 0.8F + 0.1F;
                    float ry = rand.nextFloat() * 0.8F + 0.1F;
                    float rz = rand.nextFloat() * 0.8F + 0.1F;

                    EntityItem entityItem = new EntityItem(field_145850_b,
                            pos.func_177958_n() + rx, pos.func_177956_o() + ry, pos.func_177952_p() + rz,
                            item.func_77946_l());

                    if (item.func_77942_o()) {
                        entityItem.func_92059_d().func_77982_d(item.func_77978_p().func_74737_b());
                    }

                    float factor = 0.05F;
                    entityItem.field_70159_w = rand.nextGaussian() * factor;
                    entityItem.field_70181_x = rand.nextGaussian() * factor + 0.2F;
                    entityItem.field_70179_y = rand.nextGaussian() * factor;
                    field_145850_b.func_72838_d(entityItem);
                    item.field_77994_a = 0;
                }
            }
        }

    }

    @Override
    public String func_70005_c_() {
        return null;
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public void func_174886_c(EntityPlayer player) {

    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {

    }
}
