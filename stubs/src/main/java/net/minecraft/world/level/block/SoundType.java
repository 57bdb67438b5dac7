// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the sounds of a block.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_56744_ = new SoundType("glass");
    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
