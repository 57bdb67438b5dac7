// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: a chat/text component.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("", null);
    }

    Style m_7383_();

    /**
     * One colour covers all text; the game styles each character.
     */
    default FormattedCharSequence m_7532_() {
        Integer c = m_7383_().color();
        return new FormattedCharSequence(getString(), c == null ? -1 : c);
    }
}
