/*
 * Keeps a sorted list of strings that scrolls by whole lines inside a fixed rectangle, with an up
 * and a down button beside it. startPos is the first visible item and barPos is the highlighted
 * row relative to it, so the selected item is the one at startPos plus barPos. Clicks, scroll
 * buttons and imports all recompute the selection, and the import and button handlers also update
 * which buttons are enabled. The geometry getters let a GUI draw the list frame and the highlight
 * bar from the same top, left, width and height values.
 */
package hu.tornetia.nvlforcefields.guis;

import hu.tornetia.nvlforcefields.guis.components.NVLGuiButton;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.gui.FontRenderer;

/*****************************************************************
 * Scrollable list helper for GUIs
 *******************************************************************/

public class NVLGuiListHelper {

    /**
     * BUTTONHEIGHT and LINEHEIGHT are in pixels, and the list height is counted in lines of
     * LINEHEIGHT.
     */
    private final int BUTTONHEIGHT = 20;    // const
    private final int LINEHEIGHT = 11;      // const
    // List related  ******************************************************
    public int listStartX = 0;
    public int listStartY = 0;
    public NVLGuiButton upButton = null;
    public NVLGuiButton downButton = null;
    public String prefix = "";
    // Entire list coordinates
    public int top = 0;
    public int left = 0;
    public int width = 0;
    /**
     * Counts visible lines, not pixels, so the pixel height is height times LINEHEIGHT.
     */
    public int height = 0;
    public ArrayList<String> userList = null;

    // The list shows only as many items as the height allows
    // startPos is the first item displayed on the screen
    public int barPos = 0;
    public int startPos = 0;
    private int baseID = 0;
	private String selectedItem="";


    /*****************************************************************************
     * Constructor
     ****************************************************************************/
    public NVLGuiListHelper(int idBase, int newTop, int newLeft, int newWidth, int newHeight, String newPrefix) {
        width = newWidth;
        height = newHeight;
        prefix = newPrefix;
        left = newLeft;
        top = newTop;

        baseID = idBase;
        // The up button takes idBase and the down button idBase+1, which handleButtons uses to
        // tell them apart.
        upButton = new NVLGuiButton(idBase, 0, 0, 14, BUTTONHEIGHT, "^", newPrefix + "U");
        upButton.setTexture("nvl_widgets.png");
        downButton = new NVLGuiButton(idBase + 1, 0, 0, 14, BUTTONHEIGHT, "v", newPrefix + "D");
        downButton.setTexture("nvl_widgets.png");
        userList = new ArrayList<String>();
    }

    public void setButtonPos(int newLeft, int newTop) {
        // Both buttons sit just right of the list, and the down button's bottom lines up with the
        // list's bottom edge, so with height 5 it starts 55 minus 20, that is 35 pixels below the
        // top.
        upButton.field_146128_h = newLeft + width;
        upButton.field_146129_i = newTop;
        downButton.field_146128_h = newLeft + width;
        downButton.field_146129_i = newTop + height * LINEHEIGHT - BUTTONHEIGHT;

    }

    public void setStartPos(int newLeft, int newTop) {
        left = newLeft;
        top = newTop;
    }

    public int getBarTop() {
        // With top 10 and barPos 2, the bar spans y 32 to 43, one LINEHEIGHT tall.
        return top + (barPos * LINEHEIGHT);
    }

    public int getBarLeft() {
        return left;
    }

    public int getBarRight() {
        return left + width;
    }

    public int getBarBottom() {
        return top + ((barPos + 1) * LINEHEIGHT);
    }

    public int getMainTop() {
        return top;
    }

    public int getMainLeft() {
        return left;
    }

    public int getMainRight() {
        return left + width;
    }

    public int getMainBottom() {
        return top + (height * LINEHEIGHT);
    }

    public void drawItems(FontRenderer fr) {
        if (userList != null)
            if (userList.size() > 0)
                for (int i = 0; i < height; i++)
                    if (startPos + i < userList.size())
                        fr.func_78276_b(userList.get(startPos + i), left + 2, top + (i * LINEHEIGHT) + 2, 0x77FFFF);
    }

    public void handleClick(int x, int y) {
        // The bounds are strict, so a click exactly on the border is ignored. The row is found by
        // integer division of the offset from the top by LINEHEIGHT.
        if (x > left && x < left + width && y > top && y < top + (height * LINEHEIGHT)) {
            int tgt = (y - top) / LINEHEIGHT;
            if (userList != null) if (tgt < userList.size()) barPos = tgt;
        }
        // The selection is recomputed even when the click misses the list.
        updateSelectedItem();
    }

    public void handleButtons(int id) {
        if (id == baseID && startPos > 0) {
            startPos--;
            updateSelectedItem();
        }
        // Scrolling down is allowed only while items remain below the last visible line.
        if (id == baseID + 1) if (userList != null) if (startPos + height < userList.size()) {
            startPos++;
            updateSelectedItem();
        }
        setButtonStates();
    }
    
    private void updateSelectedItem() {
    	selectedItem="";
    	// The selection becomes empty when the highlighted row lies past the end of the list.
    	if (barPos + startPos < userList.size()) selectedItem=userList.get(barPos + startPos);
    }

    public void importArray(String[] arr) {
        if (arr != null) {
            userList.clear();
            for (int i = 0; i < arr.length; i++) userList.add(arr[i]);
            // Imported entries are sorted in natural string order, so their display order does not
            // follow the input order.
            Collections.sort(userList);
        }
        // Button states are set before the selection so that any reset of startPos is already
        // applied when the selected item is read.
        setButtonStates();
        updateSelectedItem();
    }

    public void importArrayList(ArrayList<String> arr) {
        if (arr != null) {
            userList.clear();
            userList.addAll(arr);
            Collections.sort(userList);
        }
        setButtonStates();
        updateSelectedItem();
    }

    private void setButtonStates() {
        // When every item fits, both buttons are disabled and scrolling resets to the top.
        if (userList.size() <= height) {
            upButton.field_146124_l = false;
            downButton.field_146124_l = false;
            startPos = 0;
        } else {
            upButton.field_146124_l = startPos > 0;
            downButton.field_146124_l = startPos + height < (userList.size());
        }
    }
    
    public String getSelectedItem() {
    	return this.selectedItem;
    }

}
