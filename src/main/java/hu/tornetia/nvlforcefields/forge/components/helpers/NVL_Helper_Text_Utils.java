/*
 * Builds chat components from literal text or from translation keys, optionally recoloured, and
 * the M and T variants of getLT add the nvlforcefields namespace to the key before building.
 */
package hu.tornetia.nvlforcefields.forge.components.helpers;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class NVL_Helper_Text_Utils {
    public static MutableComponent getTC(String Message, int Color) {
        MutableComponent t = Component.m_237113_(Message);
        // The colour is applied by setting the component's style to its current style updated with
        // Color.
        return t.m_6270_(t.m_7383_().m_178520_(Color));
    }

    public static MutableComponent getLT(String Key) {
        return Component.m_237115_(Key);
    }

    public static MutableComponent getLTC(String Key, int Color) {
        MutableComponent t = getLT(Key);
        return t.m_6270_(t.m_7383_().m_178520_(Color));
    }

    public static MutableComponent getLTM(String Key) {
        // Prefixes the key, e.g. range becomes nvlforcefields.range.
        return getLT("nvlforcefields." + Key);
    }

    public static MutableComponent getLTMC(String Key, int Color) {
        return getLTC("nvlforcefields." + Key, Color);
    }

    public static MutableComponent getLTT(String Type, String Message) {
        // The namespace goes between the two parts, e.g. getLTT("tooltip", "range") uses the key
        // tooltip.nvlforcefields.range.
        return getLT(Type + ".nvlforcefields." + Message);
    }

    public static MutableComponent getLTTC(String Type, String Message, int Color) {
        return getLTC(Type + ".nvlforcefields." + Message, Color);
    }
}
