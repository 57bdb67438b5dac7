/*
 * Scrollable single-selection list of strings drawn as a class_339, with parallel textList and
 * colorList and two arrow buttons in a BTN_WIDTH column on the right. The view is defined by
 * start, the first visible index, and bar, the selected row among fItemNum visible rows. While
 * items exist, selected equals start plus bar, and the moves, clicks and updateItems adjust all
 * three together, then refresh the buttons. Rendering records elementUnderMouse, which
 * method_25348 reads, so a click acts on the row found by the latest render. Text wider than its
 * row slides back and forth over time.
 */
package hu.tornetia.nvlforcefields.fabric.components.gui;

import hu.tornetia.nvlforcefields.fabric.components.interfaces.NVL_Interface_Logger;

import java.util.ArrayList;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_6382;

import org.joml.Matrix4f;

public class NVL_GUI_String_List
        extends class_339
        implements NVL_Interface_Logger {
    private final int BTN_WIDTH = 16;
    private final int BTN_HEIGHT = 16;
    private final ArrayList<String> textList = new ArrayList<>();
    private final ArrayList<Integer> colorList = new ArrayList<>();
    private final class_4185 up;
    private final class_4185 down;
    private final int fItemNum;
    private final int fItemHeight;
    /**
     * adjustColor gives these colours a top byte of 0xFF, so 0x222222 is stored as 0xFF222222.
     */
    public int bgColor = adjustColor(0x222222);
    private int start = 0;
    private int bar = 0;
    public int barColor = adjustColor(0x444444);
    private final class_327 fFont;
    /**
     * Row under the pointer, relative to start, as found by the last render; it keeps its old
     * value while the pointer is outside the rows or the list is empty.
     */
    private int elementUnderMouse = -1;
    public int highlightColor = adjustColor(0x777777);
    /**
     * -1 means no selection and is set by clear; addItem and updateItems turn it back to 0.
     */
    private int selected = 0;
    public int defaultColor = adjustColor(0xFFFFFF);
    private final float textScale;

    public NVL_GUI_String_List(int pX, int pY, int pWidth, class_2561 pMessage, int itemCount, int itemHeight,class_327 font,float scale) {
        super(pX, pY, pWidth, itemHeight * itemCount, pMessage);
        this.fItemNum = itemCount;
        this.fItemHeight = itemHeight;
        this.fFont = font;
        // Up sits at the top and down at the bottom of the right-hand column, with ids 0 and 1;
        // the final updateButtonStates leaves both off, because the list starts empty.
        up = new NVL_GUI_Button(0, pX + pWidth - BTN_WIDTH, pY, BTN_WIDTH, BTN_HEIGHT, class_2561.method_43470("\u25B2"), this::UpButtonClick);
        down = new NVL_GUI_Button(1, pX + pWidth - BTN_WIDTH, pY + itemHeight * itemCount - BTN_HEIGHT, BTN_WIDTH, BTN_HEIGHT, class_2561.method_43470("\u25BC"), this::DownButtonClick);
        textScale = scale;
        updateButtonStates();
    }

    private void moveUp(){
        if (selected > 0) {
            selected--;
            // On the top visible row the view scrolls instead; for example, start 3, bar 0,
            // selected 3 becomes start 2, bar 0, selected 2.
            if (bar > 0) bar--; else start--;
            updateButtonStates();
        }
    }

    private void UpButtonClick(class_4185 button) {
        moveUp();
    }
    private void moveDown(){
        if (selected < textList.size() - 1) {
            selected++;
            // With fItemNum 5 and bar 4, start grows and the bar stays on the last row.
            if (bar < fItemNum - 1) bar++;
            else start++;
            updateButtonStates();
        }
    }
    private void DownButtonClick(class_4185 button) {
        moveDown();
    }
    private class_2561 getItem(int index){
        // Out-of-range indices give class_2561.method_43473() instead of throwing.
        return ((index > -1) && (index < textList.size())) ?
                class_2561.method_43470(textList.get(index)) : class_2561.method_43473();
    }
    /**
     * Cuts the item to its first 32 characters; the index must be valid because textList.get is
     * called without a check.
     */
    private String stripItem(int index){
        String r = textList.get(index);
        if(r.length() > 32) r = r.substring(0,32);
        return r;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int left = method_46426();    // X position
        int top =  method_46427();      // Y position
        int listWidth = this.method_25368() - BTN_WIDTH; // method_25368() returns width of the widget
        int listHeight = this.method_25364();           // method_25364() returns height of the widget
        graphics.method_25294(left,top,left + listWidth + BTN_WIDTH,top + listHeight,bgColor);
        if(!textList.isEmpty()){
            // The bar is drawn at row bar, which is where the selected item appears because
            // selected equals start plus bar.
            graphics.method_25294(left,top + fItemHeight * bar,
                    left + listWidth,top + fItemHeight * (bar + 1),barColor);
            if (mouseX >= left && mouseX < left + this.field_22758 - BTN_WIDTH &&
                    mouseY >= top && mouseY < top + this.field_22759) {
                // Integer division picks the row; for example, with itemHeight 12, a pointer 30
                // pixels below top is row 2.
                elementUnderMouse = (mouseY - top) / fItemHeight;
                // Skips rows past the end, such as row 4 when start is 0 and there are three
                // items.
                if (start + elementUnderMouse < textList.size() && elementUnderMouse > -1) {
                    int highlightY = top + elementUnderMouse * fItemHeight;
                    graphics.method_25292(left, left + listWidth - 1, highlightY, highlightColor);  // Top border
                    graphics.method_25301(left, highlightY, highlightY + fItemHeight - 1, highlightColor);  // Left border
                    graphics.method_25292(left, left + listWidth - 1, highlightY + fItemHeight - 1, highlightColor);  // Bottom border
                    graphics.method_25301(left + listWidth - 1, highlightY, highlightY + fItemHeight - 1, highlightColor);  // Right border
                }
            }
            // Draws at most fItemNum rows from start, stopping early when the list runs out, each
            // row in its own colorList colour.
            for(int i = 0;i < fItemNum && (i + start) < textList.size();i++){
                renderLeftScrollingString(graphics,fFont,
                        getItem(start + i),
                        left + 1,
                        top + (i * fItemHeight),
                        left + listWidth - 1,
                        (top + (i * fItemHeight) + fItemHeight),
                        colorList.get(start + i),textScale);
            }
            // The arrows are drawn only when there are two or more items, since one item leaves
            // nothing to move to.
            if(textList.size() > 1){
                up.method_25394(graphics, mouseX, mouseY, partialTick);
                down.method_25394(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    @Override
    protected void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
    }

    /**
     * If the bits under mask -67108864 (0xFC000000) are all zero, OR-ing with -16777216
     * (0xFF000000) fills the top byte; a value such as 0x80FFFFFF is returned unchanged.
     */
    private static int adjustColor(int pColor) {
        return (pColor & -67108864) == 0 ? pColor | -16777216 : pColor;
    }
    /**
     * Sets each button's field_22763 to whether the selection can move that way; with an empty
     * list both become false.
     */
    private void updateButtonStates(){
        up.field_22763 = selected > 0;
        down.field_22763 = selected < textList.size() - 1;
    }
    public void setDefaultColor(int newColor){
        this.defaultColor = adjustColor(newColor);
    }
    /**
     * Appending at the end leaves start, bar and the selection where they are; after clear, the
     * first item added becomes selected.
     */
    public void addItem(String text,int color){
        textList.add(text);
        colorList.add(adjustColor(color));
        if(selected == -1) selected = 0;
        updateButtonStates();
    }
    public void clear(){
        start = 0;
        bar = 0;
        selected = -1;
        textList.clear();
        colorList.clear();
        updateButtonStates();
    }
    public int selectedIndex(){
        return selected;
    }
    public String selectedText(){
        return (selected > -1) && (selected < textList.size()) ? textList.get(selected) : "";
    }
    public int itemCount(){
        return textList.size();
    }

    @Override
    public void method_25348(double pMouseX, double pMouseY) {
        // A click in the text column selects the row recorded by the last render: bar becomes that
        // row and selected becomes start plus that row.
        if((start + elementUnderMouse < textList.size()) && (elementUnderMouse > -1)
        && (pMouseX < method_46426() + field_22758 - BTN_WIDTH) &&
            (pMouseX >= method_46426()))
        {
            bar = elementUnderMouse;
            selected = start + elementUnderMouse;
            updateButtonStates();
        }
        // In the button column, clicks within the top or bottom BTN_HEIGHT pixels go to up or
        // down; the bounds are strict, so the edge pixels themselves are passed over.
        if(pMouseX > method_46426() + field_22758 - BTN_WIDTH && pMouseX < method_46426() + field_22758){
            if(pMouseY > method_46427() && pMouseY < method_46427() + BTN_HEIGHT)
                up.method_25348(pMouseX,pMouseY);
            if(pMouseY > method_46427() + field_22759 - BTN_HEIGHT && pMouseY < method_46427() + field_22759)
                down.method_25348(pMouseX,pMouseY);
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {}
    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pScrollY) {
        boolean handled = false;
        if(pScrollY > 0)moveUp();
        if(pScrollY < 0)moveDown();
        return handled;
    }
    /**
     * Merges rather than replaces: entries missing from newList are removed with their colours,
     * surviving entries keep their order and colour, and new ones are appended with defaultColor.
     * For example, [a,b,c] with selected 2, bar 2 and start 0, given [a,d], becomes [a,d] with
     * selected 1, bar 1 and start 0.
     */
    public void updateItems(ArrayList<String> newList) {
        if(newList.isEmpty()){
            clear();
        } else {
            int i = 0;
            // The index advances only when nothing was removed, because a removal shifts the next
            // entry into position i.
            while(i < textList.size()){
                if(!newList.contains(textList.get(i))) {
                    textList.remove(i);
                    colorList.remove(i);
                } else i++;
            }
            for(String item : newList){
                if(!textList.contains(item)){
                    textList.add(item);
                    colorList.add(defaultColor);
                }
            }
            if(textList.isEmpty()) selected = -1;
            else if(selected == -1) selected = 0;
            // Clamps selected to the last item when removals have shortened the list, then moves
            // the view so that selected is start plus bar again.
            if(selected >= textList.size()) selected = textList.size() - 1;
            if(bar > selected) bar = selected;
            start = selected - bar;
            updateButtonStates();
        }
    }
    public boolean contains(String text){
        return textList.contains(text);
    }
    public boolean isEmpty(){
        return textList.isEmpty();
    }
    private static double lerp(double pDelta, double pStart, double pEnd) {
        return pStart + pDelta * (pEnd - pStart);
    }
    /**
     * Text that fits is drawn at pMinX. Wider text is drawn between method_44379 and method_44380,
     * shifted left by an amount that swings between 0 and the overflow. The text is centred
     * vertically on a scaled height of 9: with a 12-pixel row at scale 1, it starts 2 pixels below
     * pMinY.
     */
    protected static void renderLeftScrollingString(class_332 pGuiGraphics, class_327 pFont, class_2561 pText, int pMinX, int pMinY, int pMaxX, int pMaxY, int pColor,float scale) {
        int textWidth = (int)(pFont.method_27525(pText) * scale);
        int textY = pMinY + (pMaxY - pMinY - (int)(9f * scale)) / 2 + 1;
        int areaWidth = pMaxX - pMinX;
        if (textWidth > areaWidth) {
            int overflow = textWidth - areaWidth;
            double time = (System.nanoTime() / 1000000L) / 1000.0D;
            // The time for one full swing is half a second per pixel of overflow and never less
            // than 3 seconds; for example, an overflow of 20 gives 10 seconds.
            double period = Math.max(overflow * 0.5D, 3.0D);
            // The cosine gives -1 to 1, scaling by pi/2 and taking the sine keeps it in that range
            // but makes it linger near both ends, and halving and adding 0.5 maps it to 0 to 1.
            double wave = Math.sin(1.5707963267948966D * Math.cos((Math.PI * 2D) * time / period)) / 2.0D + 0.5D;
            double shift = lerp(wave, 0.0D, overflow);
            pGuiGraphics.method_44379(pMinX, pMinY, pMaxX, pMaxY);
            drawStringScaled(pGuiGraphics,pFont,pText,pMinX - (int)shift,textY,scale,pColor);
            pGuiGraphics.method_44380();
        } else {
            drawStringScaled(pGuiGraphics,pFont,pText,pMinX,textY,scale,pColor);
        }

    }
    protected static void drawStringScaled(class_332 pGuiGraphics, class_327 pFont, class_2561 text, int x, int y, float scale, int color) {
        // Coordinates are divided by the scale because the matrix scales them back up
        Matrix4f matrix = new Matrix4f();
        // For example, x 40 at scale 0.5 passes 80, which the matrix scales back to 40.
        float tx = (x / scale);
        float ty = (y / scale);
        pFont.method_30882(
                text, tx,ty, color, false, matrix.scale(scale),
                pGuiGraphics.method_51450(),
                class_327.class_6415.field_33993, 0, 15728880
        );
    }

}
