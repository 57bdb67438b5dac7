/*
 * Draws a fixed 256 by 256 panel for a field controller, centred on the screen, with a translated
 * heading. Its container, NVLContainerFieldController, is built from the same inventory, tile
 * entity and logger. Keyboard input is filtered so that only Escape reaches the base GUI.
 */
package hu.tornetia.nvlforcefields.guis;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.containers.NVLContainerFieldController;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldController;

import java.io.IOException;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.opengl.GL11;

/*****************************************************************
 * Field controller GUI
 *******************************************************************/
public class NVLGuiFieldController extends GuiContainer {
    private NVLCommonFunctions logger;
    private ResourceLocation bg;

    /***************************************************************************** 
     * Constructor
     ****************************************************************************/
    public NVLGuiFieldController(InventoryPlayer inventoryPlayer, NVLEntityFieldController tileEntity, NVLCommonFunctions newLogger) {
        super(new NVLContainerFieldController(inventoryPlayer,tileEntity,newLogger));
        // Sets both GUI size fields to 256, which matches the 256 by 256 texture region drawn in
        // the background method.
        field_147000_g=256; field_146999_f=256;
        logger=newLogger;
        // The texture domain is the mod ID in lower case, so a mixed-case mod ID still resolves to
        // the lower-case resource path.
        bg=new ResourceLocation(logger.getModID().toLowerCase(), "textures/gui/ffc_gui.png");
    }

    private void logLine(String msg) { logger.logLine(this.getClass().getSimpleName(),msg); }

    /*****************************************************************************
     * Common background/frame draw
     ****************************************************************************/
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(bg);
        // Subtracting 128, half of the 256 panel size, from each centre coordinate centres the
        // panel on the screen.
        int wcenter=field_146294_l/2;
        int hcenter=field_146295_m/2;
        func_73729_b(wcenter-128,hcenter-128,0,0,field_146999_f,field_147000_g);
        // The heading is centred horizontally and placed 52 pixels above the screen centre, in
        // light green.
        func_73732_a(field_146289_q, I18n.func_74838_a("FFC.Gui.SelectColor"), wcenter, hcenter-52, 0xAAFFAA);
    }

    /*****************************************************************************
     * Only the Escape key is passed on, other keys are ignored
     ****************************************************************************/
    @Override
    public void func_73869_a(char typedChar,int keyCode) {
        try {
            // LWJGL key code 1 is Escape, so the base handler can still close the screen while
            // every other key is swallowed; any IOException it throws is discarded.
            if (keyCode == 1) super.func_73869_a(typedChar,keyCode);
        }
        catch (IOException e) { }
    }

}
