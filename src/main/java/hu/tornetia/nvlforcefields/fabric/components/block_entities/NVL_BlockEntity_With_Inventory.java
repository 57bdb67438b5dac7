/*
 * Adds a fixed-size slot list to the base block entity, held in the class_2371 made by
 * createInventory, which must run before any other member touches inventory. saveToNBT writes each
 * non-empty slot with its index under INV_TAG. loadFromNBT first resets every slot and then
 * refills the slots from that list, so a round trip restores empty slots too. The slot accessors
 * check only the upper end of the index. drops passes the stacks at the indices in dropList to
 * class_1264.method_5449 above the entity's position.
 */
package hu.tornetia.nvlforcefields.fabric.components.block_entities;

import java.util.ArrayList;
import java.util.Collections;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NVL_BlockEntity_With_Inventory extends NVL_BlockEntity implements class_1263, ExtendedScreenHandlerFactory
{
    private static final String INV_TAG = "nvlforcefields_INV";
    /**
     * Filled by subclasses, not here; every entry must be a valid slot index because drops calls
     * inventory.get on it without a range check.
     */
    protected ArrayList<Integer> dropList = new ArrayList<>();
    protected class_2371<class_1799> inventory;
    public NVL_BlockEntity_With_Inventory(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type,pos,state);
    }
    protected void createInventory(int size){
        // Every slot starts as class_1799.field_8037, the same value that clearing and removal
        // write back.
        inventory = class_2371.method_10213(size, class_1799.field_8037);
    }
    /**
     * Slots absent from the list are emptied. Out-of-range slot numbers are ignored, so a save
     * from a larger inventory still loads.
     */
    public void loadFromNBT(class_2487 nbt) {
        Collections.fill(inventory, class_1799.field_8037);
        class_2487 myNBT = nbt.method_10562(INV_TAG);
        class_2499 myNBTList = myNBT.method_10554("Items", 10);
        for (int i = 0; i < myNBTList.size(); i++) {
            class_2487 nbtCompound = myNBTList.method_10602(i);
            int slot = nbtCompound.method_10550("Slot");
            if(slot >= 0 && slot < inventory.size()){
                inventory.set(slot, class_1799.method_7915(nbtCompound));
            }
        }
    }
    public void saveToNBT(class_2487 nbt){
        class_2487 myNBT = new class_2487();
        class_2499 myNBTList = new class_2499();
        for(int i = 0;i < inventory.size();i++){
            class_1799 itemStack = inventory.get(i);
            if(!itemStack.method_7960()){
                class_2487 tag = new class_2487();
                // The index is stored with each stack because empty slots are skipped, so list
                // position no longer matches slot position; for example, only slot 3 filled gives
                // a one-entry list holding Slot 3.
                tag.method_10569("Slot",i);
                itemStack.method_7953(tag);
                myNBTList.add(tag);
            }
        }
        // An inventory with nothing in it is saved as an empty tag under INV_TAG with no Items
        // key.
        if(!myNBTList.isEmpty()){
            myNBT.method_10566("Items",myNBTList);
        }
        nbt.method_10566(INV_TAG,myNBT);
    }
    /**
     * Puts each stack at x+0.5, y+1.0, z+0.5, the middle of the block's top face. The stacks
     * passed are the inventory's own objects and stay in their slots.
     */
    public void drops() {
        ArrayList<class_1799> drops = new ArrayList<>();
        for(Integer idx : dropList){
            class_1799 stack = inventory.get(idx);
            if(!stack.method_7960()){
                drops.add(stack);
            }
        }
        if(field_11863 != null)
            for (class_1799 drop : drops) {
                class_1264.method_5449(field_11863,field_11867.method_10263()+0.5D,field_11867.method_10264()+1.0D,field_11867.method_10260()+0.5D,drop);
            }
    }
    @Override
    public @NotNull class_2561 method_5476() {
        return class_2561.method_43470("");
    }
    @Override
    public int method_5439() {
        return inventory.size();
    }
    /**
     * Stops at the first non-empty slot; a zero-size inventory counts as empty.
     */
    @Override
    public boolean method_5442() {
        boolean result = true;
        for(int i = 0;i<inventory.size() && result;i++)
            result = inventory.get(i).method_7960();
        return result;
    }
    @Override
    public class_1799 method_5438(int i) {
        if(i < inventory.size())
            return inventory.get(i);
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int i, int amount) {
        class_1799 result = class_1799.field_8037;
        if(i < inventory.size()) {
            result = inventory.get(i).method_7972();
            if(!result.method_7960()){
                int count = result.method_7947();
                if(count > amount){
                    inventory.get(i).method_7939(count-amount);
                    result.method_7939(amount);
                } else inventory.set(i,class_1799.field_8037);
            }
        }
        return result;
    }
    @Override
    public class_1799 method_5441(int i) {
        // Returns the slot's own stack object, not a copy.
        class_1799 result = class_1799.field_8037;
        if(i < inventory.size()) {
            result = inventory.get(i);
            inventory.set(i,class_1799.field_8037);
        }
        return result;
    }
    @Override
    public void method_5447(int i, class_1799 itemStack) {
        // Stores a copy, so later changes to the caller's stack do not reach the inventory.
        if(i < inventory.size()) inventory.set(i,itemStack.method_7972());
    }
    @Override
    public void method_5448() {
        Collections.fill(inventory, class_1799.field_8037);
    }
    @Override
    public boolean method_5443(class_1657 player) {
        return false;
    }
    @Nullable
    @Override
    public class_1703 createMenu(int i, class_1661 playerInventory, class_1657 playerEntity) {
        return null;
    }
    /**
     * Finds the first slot from Start whose stack matches by class_1799.method_7984, then scans on
     * from that slot for one that is empty or holds a matching stack below its method_7914 limit.
     * It returns the match only if such a slot turns up, otherwise -1. Example: slot 2 matches but
     * is full and slot 3 is empty, so Start 0 gives 2; if every later slot is full, the result is
     * -1.
     */
    protected int getPosition(int Start,class_1799 stack){
        int result = -1;
        int emptySlot = -1;
        for(int i = Start;i < inventory.size() && (result == -1 || emptySlot == -1);i++){
            class_1799 current = inventory.get(i);
            boolean same = class_1799.method_7984(current,stack);
            if(result == -1 && same){
                result = i;
            }
            if(result > -1 && (current.method_7960() ||
                    (same && current.method_7947() < current.method_7914()))){
                emptySlot = i;
            }
        }
        if(result > -1 && emptySlot == -1){
            result = -1;
        }
        return result;
    }
    @Override
    public void writeScreenOpeningData(class_3222 serverPlayerEntity, class_2540 packetByteBuf) {
        // Only the block position is sent with the screen opening.
        packetByteBuf.method_10807(this.field_11867);
    }
}
