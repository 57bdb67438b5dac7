// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a list tag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed values; the game's list rejects a tag of another type.
 */
public class ListTag extends ArrayList<Object> implements Tag {

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public ListTag copy() {
        ListTag l = new ListTag();
        for (Object o : this) l.add(o instanceof Tag t ? t.copy() : o);
        return l;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < size(); i++) {
            if (i > 0) b.append(',');
            b.append(CompoundTag.write(get(i)));
        }
        return b.append(']').toString();
    }
}
