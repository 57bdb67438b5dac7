// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: who asks for a shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        return new CollisionContext() { };
    }
}
