// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final String name;
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;
    private boolean creative;

    protected Player(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public Level m_9236_() {
        return level;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public String name() {
        return name;
    }

    /** The login name, as the server's player list holds it. */
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** The name as shown, which a team's prefix and suffix would decorate. */
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean newCreative) {
        creative = newCreative;
    }

    public void m_213846_(Component message) {
    }

    public void m_6915_() {
        f_36096_ = null;
    }
}
