// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: reads the SNBT text that CompoundTag.toString writes.
package net.minecraft.nbt;

public class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) {
        this.s = s;
    }

    public static CompoundTag m_129359_(String text) {
        TagParser p = new TagParser(text.trim());
        Object v = p.value();
        if (!(v instanceof CompoundTag c) || p.i != p.s.length()) throw new IllegalArgumentException("Not a compound tag: " + text);
        return c;
    }

    private Object value() {
        char c = s.charAt(i);
        if (c == '{') {
            CompoundTag t = new CompoundTag();
            i++;
            while (s.charAt(i) != '}') {
                int colon = s.indexOf(':', i);
                String key = s.substring(i, colon);
                i = colon + 1;
                Object v = value();
                if (v instanceof Tag tag) t.m_128365_(key, tag);
                else if (v instanceof Integer n) t.m_128405_(key, n);
                else if (v instanceof Long n) t.m_128356_(key, n);
                else if (v instanceof Byte n) t.m_128344_(key, n);
                else t.m_128359_(key, (String) v);
                if (s.charAt(i) == ',') i++;
            }
            i++;
            return t;
        }
        if (c == '[') {
            ListTag l = new ListTag();
            i++;
            while (s.charAt(i) != ']') {
                l.add(value());
                if (s.charAt(i) == ',') i++;
            }
            i++;
            return l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            i++;
            while (s.charAt(i) != '"') {
                if (s.charAt(i) == '\\') i++;
                b.append(s.charAt(i++));
            }
            i++;
            return b.toString();
        }
        int start = i;
        while (i < s.length() && "-0123456789".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(start, i);
        if (i < s.length() && s.charAt(i) == 'L') {
            i++;
            return Long.parseLong(n);
        }
        if (i < s.length() && s.charAt(i) == 'b') {
            i++;
            return Byte.parseByte(n);
        }
        return Integer.parseInt(n);
    }
}
