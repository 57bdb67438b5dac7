// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String m_61708_() {
        return name;
    }

    /** The possible values; the first is the default. */
    public abstract List<T> m_6908_();

    public abstract String m_6940_(T value);

    public Optional<T> m_6215_(String text) {
        for (T v : m_6908_()) {
            if (m_6940_(v).equals(text)) return Optional.of(v);
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        return name;
    }
}
