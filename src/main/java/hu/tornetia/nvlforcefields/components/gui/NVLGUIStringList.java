/*
 * A scrollable single-selection list widget showing fItemNum rows of coloured text, with up and
 * down arrow buttons in a right-hand column. Scrolling is held in three indices kept in step:
 * start is the first visible item, bar is the highlighted row in the window, and selected is the
 * chosen item, so selected == start + bar. Arrow clicks, the mouse wheel and row clicks all move
 * these indices and then refresh the arrows' active flags. renderWidget records which row is under
 * the mouse, and onClick reads that value. updateItems merges in a new list and keeps the existing
 * items with their colours.
 */
package hu.tornetia.nvlforcefields.components.gui;

import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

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

/**
 * GUI widget for selecting a string item
 */
public class NVLGUIStringList extends AbstractWidget implements NVLInterfaceLogger
{
    /**
     * The arrow buttons sit inside the rightmost BTNWIDTH pixels, which are kept out of the text
     * area.
     */
    private final int BTNWIDTH = 16;
    private final int BTNHEIGHT = 16;

    private final ArrayList<String> textList = new ArrayList<>();
    /**
     * Parallel to textList, so both must be added to and removed from at the same index.
     */
    private final ArrayList<Integer> colorList = new ArrayList<>();
    private final Button up;
    private final Button down;
    private final int fItemNum;
    private final int fItemHeight;
    /**
     * adjustColor adds full alpha to a colour given without any, so 0x222222 is stored as
     * 0xFF222222.
     */
    public int bgColor = adjustColor(0x222222);
    private int start = 0;
    private int bar = 0;
    public int barColor = adjustColor(0x444444);
    private final Font fFont;
    /**
     * Row under the mouse, set by renderWidget only while the mouse is over the text area.
     */
    private int elementUnderMouse = -1;
    public int highlightColor = adjustColor(0x777777);
    /**
     * Starts at 0 even on an empty list; clear sets it to -1, meaning nothing is selected.
     */
    private int selected = 0;
    public int defaultColor = adjustColor(0xffffff);

    public NVLGUIStringList(int pX, int pY, int pWidth, Component pMessage, int itemCount, int itemHeight, Font font)
    {
        // Height is one row per visible item; the down button is placed in the bottom BTNHEIGHT
        // pixels of that height.
        super(pX, pY, pWidth, itemHeight * itemCount, pMessage);
        fItemNum = itemCount;
        fItemHeight = itemHeight;
        fFont = font;
        up = new NVLButton(0, pX + pWidth - BTNWIDTH, pY, BTNWIDTH, BTNHEIGHT, Component.literal("▲"), this::UpButtonClick);
        down = new NVLButton(1, pX + pWidth - BTNWIDTH, pY + (itemHeight * itemCount - BTNHEIGHT), BTNWIDTH, BTNHEIGHT, Component.literal("▼"), this::DownButtonClick);
        updateButtonStates();
    }

    private void moveUp()
    {
        if (selected > 0)
        {
            selected--;
            // Moves the highlight within the window while it can; at the top row it scrolls the
            // window up instead, keeping selected == start + bar.
            if (bar > 0)
            {
                bar--;
            }
            else
            {
                start--;
            }
            updateButtonStates();
        }
    }

    private void UpButtonClick(Button button)
    {
        moveUp();
    }

    private void moveDown()
    {
        if (selected < (textList.size() - 1))
        {
            selected++;
            // Example with 5 rows: bar 4, start 3, selected 7 becomes selected 8 and start 4, with
            // bar still 4.
            if (bar < (fItemNum - 1))
            {
                bar++;
            }
            else
            {
                start++;
            }
            updateButtonStates();
        }
    }

    private void DownButtonClick(Button button)
    {
        moveDown();
    }

    private Component getItem(int index)
    {
        return ((index > -1) && (index < textList.size())) ? Component.literal( textList.get(index)) : Component.empty();
    }

    private String stripItem(int index)
    {
        String r = textList.get(index);
        if (r.length() > 32) {
            r = r.substring(0, 32);
        }
        return r;
    }

    @Override
    protected void renderWidget(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        int x = getX();
        int y = getY();
        int w = getWidth() - BTNWIDTH;
        int h = getHeight();
        int p = 0;
        // The background also covers the button column.
        graphics.fill(x, y, x + w + BTNWIDTH, y + h, bgColor);
        if (!textList.isEmpty())
        {
            // Füle
            graphics.fill(x, y + fItemHeight * bar, x + w, y + fItemHeight * (bar + 1), barColor);

            // Szöveg doboz,+kijelölés
            if ((mouseX >= x) && (mouseX < x + width - BTNWIDTH) && (mouseY >= y) && (mouseY < y + height))
            {
                // Integer division maps mouse height to a row: with 12-pixel rows, 30 pixels below
                // the top gives row 2.
                elementUnderMouse = (mouseY - y) / fItemHeight;
                // Only rows holding an item get the hover outline.
                if ((start + elementUnderMouse < textList.size()) && (elementUnderMouse > -1))
                {
                    p = y + (elementUnderMouse * fItemHeight);
                    graphics.hLine(x, x + w - 1, p, highlightColor);
                    graphics.vLine(x, p, p + fItemHeight - 1, highlightColor);
                    graphics.hLine(x, x + w - 1, p + fItemHeight - 1, highlightColor);
                    graphics.vLine(x + w - 1, p, p + fItemHeight - 1, highlightColor);

                }
            }

            // Szöveg
            for (int i = 0; ((i < (fItemNum)) && ((i + start) < textList.size())); i++)
            {
                // Draws at most fItemNum items from start on, each in its own colour from
                // colorList.
                NVLGUIStringList.renderLeftScrollingString(graphics, fFont, getItem(start + i), x + 1, y + (i * fItemHeight), x + w - 1, y + (i * fItemHeight) + fItemHeight, colorList.get(start + i));
            }

            // gombok, de csak ha kell
            if (textList.size() > 1)
            {
                up.render(graphics, mouseX, mouseY, partialTick);
                down.render(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    @Override
    protected void updateWidgetNarration(@NotNull NarrationElementOutput pNarrationElementOutput)
    {
        // nincs
    }

    private static int adjustColor(int pColor)
    {
        // The mask is 0xFC000000; when those top alpha bits are all zero, alpha 0xFF is added, and
        // any other colour is kept as given.
        return (pColor & -67108864) == 0 ? pColor | -16777216 : pColor;
    }

    private void updateButtonStates()
    {
        up.active = (selected > 0);
        down.active = (selected < (textList.size() - 1));
    }

    public void setDefaultColor(int newColor)
    {
        defaultColor = adjustColor(newColor);
    }

    public void addItem(String text, int color)
    {
        textList.add(text);
        colorList.add( adjustColor(color) );
        // After clear, the first added item becomes selected.
        if (selected == -1)
        {
            selected = 0;
        }
        updateButtonStates();
    }

    public void clear()
    {
        start = 0;
        bar = 0;
        selected = -1;
        textList.clear();
        colorList.clear();
        updateButtonStates();
    }

    public int selectedIndex()
    {
        return selected;
    }

    public String selectedText()
    {
        return ((selected > -1) && (selected < textList.size())) ? textList.get(selected) : "";
    }

    public int itemCount()
    {
        return textList.size();
    }

    public void onClick(double pMouseX, double pMouseY)
    {
        // Uses the row recorded by the last render, not the click position, to pick the item.
        if ((start + elementUnderMouse < textList.size()) && (elementUnderMouse > -1))
        {
            if (pMouseX < (getX() + width - BTNWIDTH) && pMouseX >= getX())
            {
                bar = elementUnderMouse;
                selected = start + elementUnderMouse;
                updateButtonStates();
            }
        }

        // Clicks strictly inside the button column are passed to the arrow whose BTNHEIGHT area
        // they fall in; moveUp and moveDown themselves refuse moves past either end.
        if ((pMouseX > (getX() + width - BTNWIDTH)) && (pMouseX < getX() + width))
        {
            if ((pMouseY > getY()) && (pMouseY < getY() + BTNHEIGHT))
            {
                up.onClick(pMouseX, pMouseY);
            }

            if ((pMouseY > (getY() + height - BTNHEIGHT)) && (pMouseY < getY() + height))
            {
                down.onClick(pMouseX, pMouseY);
            }
        }
    }

    public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pScrollY)
    {
        if (pScrollY > 0.0)
        {
            moveUp();
        }

        if (pScrollY < 0.0)
        {
            moveDown();
        }

        // Always reports the scroll as not handled.
        return false;
    }

    /**
     * Update Items
     */
    public void updateItems(ArrayList<String> newList)
    {
        // An empty list resets the widget just as clear does.
        if (newList.isEmpty())
        {
            clear();
        }
        else
        {
            int i = 0;
            // Removes items missing from newList in place; i advances only when an item stays, so
            // no item is skipped after a removal.
            while (i < textList.size())
            {
                if (!newList.contains(textList.get(i)))
                {
                    textList.remove( i );
                    colorList.remove( i );
                }
                else
                {
                    i++;
                }
            }
            // New strings are appended in newList order with defaultColor; kept items keep their
            // position and colour.
            for (String temp : newList)
            {
                if (!textList.contains(temp))
                {
                    textList.add(temp);
                    colorList.add(defaultColor);
                }
            }
            if (textList.isEmpty())
            {
                selected = -1;
            }
            else if (selected == -1)
            {
                selected = 0;
            }
            // Keeps the selection in range after items were removed, then moves the window so
            // that selected == start + bar again.
            if (selected >= textList.size())
            {
                selected = textList.size()-1;
            }
            if (bar > selected)
            {
                bar = selected;
            }
            // Example: selected 5, bar 4, and 3 items left gives selected 2, bar 2, start 0.
            start = selected - bar;
            updateButtonStates();
        }
    }

    public boolean contains(String text)
    {
        return textList.contains(text);
    }

    public boolean isEmpty()
    {
        return this.textList.isEmpty();
    }

    /**
     * Render - static
     * @param pGuiGraphics required
     * @param pFont             required
     * @param pText             required
     * @param pMinX             required
     * @param pMinY             required
     * @param pMaxX             required
     * @param pMaxY             required
     * @param pColor            required
     */
    protected static void renderLeftScrollingString(GuiGraphics pGuiGraphics, Font pFont, Component pText, int pMinX, int pMinY, int pMaxX, int pMaxY, int pColor)
    {
        int textWidth = pFont.width(pText);
        // Centres text taken as 9 pixels high: a row from 0 to 12 gives (0 + 12 - 9) / 2 + 1 = 2.
        int textY = (pMinY + pMaxY - 9) / 2 + 1;
        int areaWidth = pMaxX - pMinX;

        // Text wider than the box swings back and forth over its overflow. One full swing takes
        // max(overflow * 0.5, 3) seconds, so an overflow of 20 px gives 10 s.
        if (textWidth > areaWidth)
        {
            int overflow = textWidth - areaWidth;
            double time = Util.getMillis() / 1000.0D;
            double period = Math.max(overflow * 0.5D, 3.0D);
            // The wave runs smoothly from 1 to 0 and back over one period, so the offset swings
            // between 0 and the full overflow.
            double wave = Math.sin((Math.PI / 2D) * Math.cos((Math.PI * 2D) * time / period)) / 2.0D + 0.5D;
            double offset = Mth.lerp(wave, 0.0D, overflow);
            // The scissor clips the shifted text to the row's box.
            pGuiGraphics.enableScissor(pMinX, pMinY, pMaxX, pMaxY);
            pGuiGraphics.drawString(pFont, pText, pMinX - (int) offset, textY, pColor);
            pGuiGraphics.disableScissor();
        }
        else
        {
            pGuiGraphics.drawString(pFont, pText, pMinX, textY, pColor);
        }
    }
}
