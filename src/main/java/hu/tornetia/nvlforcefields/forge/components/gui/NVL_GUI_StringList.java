/*
 * Shows a scrollable, selectable list of coloured strings, fItemNum rows tall, with up and down
 * arrow buttons in a BTN_WIDTH-wide column on the right. Texts and colours are kept in two
 * parallel lists, and every mutator keeps them the same length. The visible window begins at index
 * start, and bar is the selected row inside it, so the selection stays at start + bar. Arrow
 * clicks, the scroll wheel and row clicks all change selected, start and bar together, then
 * refresh which arrows are enabled. Rendering records the hovered row in elementUnderMouse, which
 * the click handler later reads.
 */
package hu.tornetia.nvlforcefields.forge.components.gui;

import hu.tornetia.nvlforcefields.forge.components.interfaces.NVL_Interface_Logger;

import java.util.ArrayList;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class NVL_GUI_StringList extends AbstractWidget implements NVL_Interface_Logger {
    private final int BTN_WIDTH = 16;
    private final int BTN_HEIGHT = 16;
    private final ArrayList<String> textList = new ArrayList<>();
    private final ArrayList<Integer> colorList = new ArrayList<>();
    private final Button up;
    private final Button down;
    private final int fItemNum;
    private final int fItemHeight;
    public int bgColor = adjustColor(0x222222);
    /**
     * Index of the first visible item; window rows past the end of the list are left blank.
     */
    private int start = 0;
    /**
     * Row of the selection within the visible window, from 0 to fItemNum - 1.
     */
    private int bar = 0;
    public int barColor = adjustColor(0x444444);
    private final Font fFont;
    /**
     * Window row under the mouse, set during rendering; it keeps its last value while the mouse is
     * outside the list.
     */
    private int elementUnderMouse = -1;
    public int highlightColor = adjustColor(0x777777);
    /**
     * Index of the selected item; -1 after clear, but 0 on a new widget even while the list is
     * empty.
     */
    private int selected = 0;
    public int defaultColor = adjustColor(0xFFFFFF);
    private final float textScale;

    public NVL_GUI_StringList(int pX, int pY, int pWidth, Component pMessage,
                              int itemCount, int itemHeight, Font font, float scale) {
        // The height comes from the row count, and the two arrow buttons are placed at the top and
        // bottom of that height.
        super(pX, pY, pWidth, itemHeight * itemCount, pMessage);
        fItemNum = itemCount;
        fItemHeight = itemHeight;
        fFont = font;
        up = new NVL_GUI_Button(0, pX + pWidth - BTN_WIDTH, pY, BTN_WIDTH,
                BTN_HEIGHT, Component.m_237113_("▲"), this::UpButtonClick);
        down = new NVL_GUI_Button(1, pX + pWidth - BTN_WIDTH, pY +
                itemHeight * itemCount - BTN_HEIGHT, BTN_WIDTH, BTN_HEIGHT,
                Component.m_237113_("▼"), this::DownButtonClick);
        textScale = scale;
        updateButtonStates();
    }

    /**
     * The window scrolls only when the selection is already on the top row; e.g. with start 3, bar
     * 0 and selected 3, one move gives selected 2, start 2, bar 0.
     */
    private void moveUp() {
        if (selected > 0) {
            selected--;
            if (bar > 0) {
                bar--;
            } else {
                start--;
            }
            updateButtonStates();
        }
    }

    private void UpButtonClick(Button button) {
        moveUp();
    }

    /**
     * Mirrors moveUp: bar advances until the bottom row (fItemNum - 1), after which start
     * advances; nothing happens on the last item or on an empty list.
     */
    private void moveDown() {
        if (selected < textList.size() - 1) {
            selected++;
            if (bar < fItemNum - 1) {
                bar++;
            } else {
                start++;
            }
            updateButtonStates();
        }
    }

    private void DownButtonClick(Button button) {
        moveDown();
    }

    private Component getItem(int index) {
        // An index outside the list yields an empty component instead of throwing.
        return ((index > -1) && (index < textList.size()) ?
                Component.m_237113_(textList.get(index)) : Component.m_237119_());
    }

    private String stripItem(int index) {
        String r = textList.get(index);
        if (r.length() > 32) {
            r = r.substring(0, 32);
        }
        return r;
    }

    @Override
    protected void m_87963_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        // w is the text area width, without the button column, while the background below still
        // spans the full width.
        int w = m_5711_() - BTN_WIDTH;
        int h = m_93694_();
        // Background
        graphics.m_280509_(x, y, x + w + BTN_WIDTH, y + h, bgColor);
        if (!textList.isEmpty()) {
            // active
            graphics.m_280509_(x, y + fItemHeight * bar, x + w,
                    y + fItemHeight * (bar + 1), barColor);
            if ((mouseX >= x) && (mouseX < x + f_93618_ - BTN_WIDTH) &&
                    (mouseY >= y) && (mouseY < y + f_93619_)) {
                // Integer division maps the mouse to a window row; e.g. with itemHeight 12, a
                // mouse 30 px below y gives row 2.
                elementUnderMouse = (mouseY - y) / fItemHeight;
                // Only rows that actually hold an item get the outline.
                if ((start + elementUnderMouse < textList.size()) &&
                        (elementUnderMouse > -1)) {
                    int p = y + elementUnderMouse * fItemHeight;
                    // These four calls trace the row's top, left, bottom and right edges in
                    // highlightColor.
                    graphics.m_280656_(x, x + w - 1, p, highlightColor);
                    graphics.m_280315_(x, p, p + fItemHeight - 1, highlightColor);
                    graphics.m_280656_(x, x + w - 1,
                            p + fItemHeight - 1, highlightColor);
                    graphics.m_280315_(x + w - 1, p, p + fItemHeight - 1,
                            highlightColor);
                }
            }
            // items
            for (int i = 0; i < fItemNum; i++) {
                // Rows past the end of the list are skipped, so a short list leaves blank space
                // below its items.
                if (i + start < textList.size()) {
                    renderLeftScrollingString(graphics, fFont, getItem(start +
                            i), x + 1, y + i * fItemHeight, x + w - 1,
                            y + i * fItemHeight + fItemHeight,
                            colorList.get(start + i), textScale);
                }
            }

            // buttons
            if (textList.size() > 1) {
                // The arrows are drawn only when there is more than one item to move between.
                up.m_88315_(graphics, mouseX, mouseY, partialTick);
                down.m_88315_(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    @Override
    protected void m_168797_(@NotNull NarrationElementOutput pNarrationElementOutput) {
    }

    private static int adjustColor(int pColor) {
        // A colour whose top six alpha bits are zero is treated as having no alpha and made
        // opaque; e.g. 0x222222 becomes 0xFF222222 and 0x02FFFFFF becomes 0xFFFFFFFF, while
        // 0x80FFFFFF is kept.
        return (pColor & 0xFC000000) == 0 ? pColor | 0xFF000000 : pColor;
    }

    private void updateButtonStates() {
        up.f_93623_ = (selected > 0);
        // With an empty list and selected at -1, both arrows end up disabled.
        down.f_93623_ = (selected < textList.size() - 1);
    }

    public void setDefaultColor(int newColor) {
        defaultColor = adjustColor(newColor);
    }

    public void addItem(String text, int color) {
        textList.add(text);
        colorList.add(adjustColor(color));
        // A list emptied by clear regains a selection with its first added item.
        if (selected == -1) selected = 0;
        updateButtonStates();
    }

    public void clear() {
        start = 0;
        bar = 0;
        // No selection until an item arrives through addItem or updateItems.
        selected = -1;
        textList.clear();
        colorList.clear();
        updateButtonStates();
    }

    public int selectedIndex() {
        return selected;
    }

    public String selectedText() {
        // Returns an empty string when nothing is selected.
        return (selected > -1) && (selected < textList.size()) ?
                textList.get(selected) : "";
    }

    public int itemCount() {
        return textList.size();
    }

    @Override
    public void m_5716_(double pMouseX, double pMouseY) {
        // Row selection uses elementUnderMouse from the last render pass, and the x check keeps
        // clicks in the button column from selecting a row.
        if ((start + elementUnderMouse < textList.size()) && (elementUnderMouse > -1) &&
                (pMouseX < m_252754_() + f_93618_ - BTN_WIDTH) && (pMouseX >= m_252754_())) {
            bar = elementUnderMouse;
            selected = start + elementUnderMouse;
            updateButtonStates();
        }

        // Clicks in the button column go to the up arrow within BTN_HEIGHT of the top edge and to
        // the down arrow within BTN_HEIGHT of the bottom edge; the comparisons are strict, so the
        // exact edges hit neither.
        if ((pMouseX > m_252754_() + f_93618_ - BTN_WIDTH) &&
                (pMouseX < m_252754_() + f_93618_)) {
            if ((pMouseY > m_252907_()) && (pMouseY < m_252907_() + BTN_HEIGHT)) {
                up.m_5716_(pMouseX, pMouseY);
            }
            if ((pMouseY > m_252907_() + f_93619_ - BTN_HEIGHT) &&
                    (pMouseY < m_252907_() + f_93619_)) {
                down.m_5716_(pMouseX, pMouseY);
            }
        }
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        // Each wheel event moves the selection by exactly one item whatever its magnitude, and the
        // method always returns false.
        if (pDelta > 0.0D) {
            moveUp();
        }
        if (pDelta < 0.0D) {
            moveDown();
        }
        return false;
    }

    public void updateItems(ArrayList<String> newList) {
        if (newList.isEmpty()) {
            // An empty new list goes through clear, which leaves selected at -1.
            clear();
        } else {
            int i = 0;
            // i is not advanced after a removal because the next item shifts into slot i; the
            // colour is removed at the same index to keep both lists aligned.
            while (i < textList.size()) {
                if (!newList.contains(textList.get(i))) {
                    textList.remove(i);
                    colorList.remove(i);
                } else {
                    i++;
                }
            }

            // Surviving items keep their position and colour; new ones are appended in newList
            // order with defaultColor, and a duplicate in newList is added only once.
            for (String item : newList) {
                if (!textList.contains(item)) {
                    textList.add(item);
                    colorList.add(defaultColor);
                }
            }
            if (textList.isEmpty()) selected = -1;
            else if (selected == -1) selected = 0;
            // Example: 10 items with start 5, bar 4 and selected 9; if only 3 survive, selected is
            // clamped to 2, bar drops to 2 and start becomes 0.
            if (selected >= textList.size()) selected = textList.size() - 1;
            // Moves the window back onto the clamped selection, so that selected == start + bar.
            if (bar > selected) bar = selected;
            start = selected - bar;
            updateButtonStates();
        }
    }

    public boolean contains(String text) {
        return textList.contains(text);
    }

    public boolean isEmpty() {
        return textList.isEmpty();
    }

    protected static void renderLeftScrollingString(GuiGraphics pGuiGraphics,
                                                    Font pFont, Component pText,
                                                    int pMinX, int pMinY,
                                                    int pMaxX, int pMaxY,
                                                    int pColor, float scale) {
        int textWidth = pFont.m_92852_(pText);
        int textY = pMinY + (pMaxY - pMinY - (int)(9.0F * scale)) / 2 + 1;
        int areaWidth = pMaxX - pMinX;
        // Text wider than the row is slid horizontally back and forth; text that fits is drawn at
        // the left edge.
        if (textWidth > areaWidth) {
            int overflow = textWidth - areaWidth;
            // cycle is at least 3; e.g. overflow 20 gives cycle 10, and the offset eases from 20
            // when time is a multiple of 10 down to 0 halfway through and back again.
            double time = Util.m_137550_() / 1000.0D;
            double cycle = Math.max(overflow * 0.5D, 3.0D);
            double wave = Math.sin((Math.PI / 2D) * Math.cos((Math.PI * 2D) * time / cycle)) / 2.0D + 0.5D;
            double offset = Mth.m_14139_(wave, 0.0D, overflow);
            pGuiGraphics.m_280588_(pMinX, pMinY, pMaxX, pMaxY);
            // Shifting left by offset brings the hidden right part of the text into the row.
            drawStringScaled(pGuiGraphics, pFont, pText, pMinX - (int)offset,
                    textY, scale, pColor);
            pGuiGraphics.m_280618_();
        } else {
            drawStringScaled(pGuiGraphics, pFont, pText, pMinX, textY, scale,
                    pColor);
        }
    }

    protected static void drawStringScaled(GuiGraphics pGuiGraphics, Font pFont,
                                           Component text, int x, int y,
                                           float scale, int color) {
        // The pose matrix is copied, so scaling the copy leaves the graphics pose unchanged.
        Matrix4f matrix = new Matrix4f(pGuiGraphics.m_280168_().m_85850_().m_252922_());
        // Dividing by scale cancels the matrix scale so the text still lands at x, y; e.g. scale
        // 0.5 and x 100 give tx 200, drawn at 100.
        float tx = x / scale;
        float ty = y / scale;
        pFont.m_272077_(text, tx, ty, color, false, matrix.scale(scale),
                pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880);
    }
}
