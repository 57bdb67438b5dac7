// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: how a slot is clicked.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL
}
