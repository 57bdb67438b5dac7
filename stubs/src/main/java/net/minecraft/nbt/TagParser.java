// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: reads the SNBT text that CompoundTag.toString writes.
package net.minecraft.nbt;

public class TagParser {
    private final String text;
    private int index;

    private TagParser(String text) {
        this.text = text;
    }

    /**
     * Bad input throws IllegalArgumentException or an unchecked parsing error, not the game's
     * checked CommandSyntaxException.
     */
    public static CompoundTag m_129359_(String text) {
        TagParser p = new TagParser(text.trim());
        Object v = p.value();
        if (!(v instanceof CompoundTag c) || p.index != p.text.length()) throw new IllegalArgumentException("Not a compound tag: " + text);
        return c;
    }

    private Object value() {
        char c = text.charAt(index);
        if (c == '{') {
            CompoundTag t = new CompoundTag();
            index++;
            while (text.charAt(index) != '}') {
                int colon = text.indexOf(':', index);
                String key = text.substring(index, colon);
                index = colon + 1;
                Object v = value();
                if (v instanceof Tag tag) t.m_128365_(key, tag);
                else if (v instanceof Integer n) t.m_128405_(key, n);
                else if (v instanceof Long n) t.m_128356_(key, n);
                else if (v instanceof Byte n) t.m_128344_(key, n);
                else t.m_128359_(key, (String) v);
                if (text.charAt(index) == ',') index++;
            }
            index++;
            return t;
        }
        if (c == '[') {
            ListTag l = new ListTag();
            index++;
            while (text.charAt(index) != ']') {
                l.add(value());
                if (text.charAt(index) == ',') index++;
            }
            index++;
            return l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            index++;
            while (text.charAt(index) != '"') {
                if (text.charAt(index) == '\\') index++;
                b.append(text.charAt(index++));
            }
            index++;
            return b.toString();
        }
        // Only digits with an optional L or b suffix are read; the game's parser also takes
        // whitespace, floats, doubles and shorts.
        int start = index;
        while (index < text.length() && "-0123456789".indexOf(text.charAt(index)) >= 0) index++;
        String n = text.substring(start, index);
        if (index < text.length() && text.charAt(index) == 'L') {
            index++;
            return Long.parseLong(n);
        }
        if (index < text.length() && text.charAt(index) == 'b') {
            index++;
            return Byte.parseByte(n);
        }
        return Integer.parseInt(n);
    }
}
