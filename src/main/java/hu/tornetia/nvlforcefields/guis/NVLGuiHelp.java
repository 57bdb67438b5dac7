/*
 * Shows the mod's in-game recipe book, with one page for each registered block or item flagged for
 * help. At construction every crafting recipe whose output matches a flagged entry is grouped
 * under that entry, blocks first and then items. The page arrows select the entry and the recipe
 * arrows select one of its recipes. Drawing fills the help tile entity's slots 0 to 8 with the
 * recipe grid and slot 9 with the result, which lets the container show them as items. The grid is
 * rebuilt only when the recipe index changes, and button visibility is set during drawing.
 */
package hu.tornetia.nvlforcefields.guis;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.common.dataclasses.NVLRecipeItem;
import hu.tornetia.nvlforcefields.containers.NVLContainerHelp;
import hu.tornetia.nvlforcefields.entities.NVLEntityFFHelp;
import hu.tornetia.nvlforcefields.registries.NVLBlockRegistry;
import hu.tornetia.nvlforcefields.registries.NVLItemRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.lwjgl.opengl.GL11;

/*****************************************************************
 * Help file containing crafting recipies
 *******************************************************************/
public class NVLGuiHelp extends GuiContainer {
    private NVLCommonFunctions logger;
    /**
     * Holds -1 until the first draw stores the current entry's recipe count, and the button
     * handler reads the value from the last draw.
     */
    private int rcount=-1;
    private int page=0,previouspage=-1;
    /**
     * A prevrindex of -1 never equals a real index, so the next draw must refill the slots.
     */
    private int rindex=0, prevrindex=-1;
    private NVLEntityFFHelp entity;
    private ResourceLocation bg=new ResourceLocation("nvlforcefields", "textures/gui/hg_uni.png");
    /**
     * Holds "Shaped" or "Shapeless" after a recipe is displayed and selects the translated
     * recipe-kind label.
     */
    private String recipeKind="";
    private ArrayList<NVLRecipeItem> myrecipes=new ArrayList<NVLRecipeItem>();
    /****************************************************************************
     * Sets up recipe component for Recipe display
     ****************************************************************************/
    @SuppressWarnings("unchecked")
    private void loadRecipes() {
        // Each flagged block or item scans the whole recipe list, so loading takes entries times
        // recipes comparisons.
        List<IRecipe> recipes=CraftingManager.func_77594_a().func_77592_b();
        if (recipes!=null) {
            for (int i=0;i<NVLBlockRegistry.NVLBlockList.size();i++) {
            	if (NVLBlockRegistry.NVLBlockList.get(i).getDisplayHelp()) {
            		NVLRecipeItem one=new NVLRecipeItem(new ItemStack(NVLBlockRegistry.NVLBlockList.get(i)));
                    for (int scan=0;scan<recipes.size();scan++) {
                        IRecipe tmpRecipe=recipes.get(scan);
                        if (one.isEqual(tmpRecipe.func_77571_b())) one.addRecipe(tmpRecipe);
                    }
                    // An entry is added even when no recipe matched, so it still gets a page with
                    // its name and description.
                    myrecipes.add(one);
            	}
            }
            for (int i=0;i<NVLItemRegistry.NVLItemList.size();i++) {
            	if (NVLItemRegistry.NVLItemList.get(i).getDisplayHelp()) {
            		NVLRecipeItem one=new NVLRecipeItem(new ItemStack(NVLItemRegistry.NVLItemList.get(i)));
                    for (int scan=0;scan<recipes.size();scan++) {
                        IRecipe tmpRecipe=recipes.get(scan);
                        if (one.isEqual(tmpRecipe.func_77571_b())) one.addRecipe(tmpRecipe);
                    }
                    myrecipes.add(one);
            	}
            }
        }
    }
    

    /*****************************************************************************
     * Constructor
     ****************************************************************************/
    public NVLGuiHelp(InventoryPlayer inventoryPlayer, NVLEntityFFHelp tileEntity, NVLCommonFunctions newLogger) {
        // The GUI owns a new NVLContainerHelp built on the same help tile entity whose slots the
        // draw code fills.
        super(new NVLContainerHelp(inventoryPlayer,tileEntity,newLogger));
        field_147000_g=256; field_146999_f=256;
        entity=tileEntity;
        logger=newLogger;
        // Recipes are gathered once per opening of the screen, after the entity and logger are
        // set, so later recipe changes appear only when the screen is opened again.
        loadRecipes();
    }
    
    private void logLine(String msg) { logger.logLine(this.getClass().getSimpleName(),msg); }
    
    private void text(String s, int x, int y, int color) {
        // The key is translated with no arguments, x is an offset from the screen centre, and y is
        // absolute.
        func_73731_b(field_146289_q, I18n.func_74837_a(s,new Object[0]), (field_146294_l / 2)+x, y, color);
    }

    /*****************************************************************************
     * Create buttons
     ****************************************************************************/
    @Override
    public void func_73866_w_() {
        int wcenter=field_146294_l/2;
        // Puts the GUI origin at the top of the screen, 128 pixels left of centre, to match the
        // panel drawn at y 10.
        field_147009_r=0;field_147003_i=wcenter-128;
        // Initialisation can run again, for example after a resize, so the list is cleared first.
        // The add order fixes indices 0 to 3, which the draw method relies on through get(0) to
        // get(3).
        field_146292_n.clear();
        field_146292_n.add(new GuiButton(0,wcenter-120,20,20,12,"<-"));
        field_146292_n.add(new GuiButton(1,wcenter+99,20,20,12,"->"));
        field_146292_n.add(new GuiButton(2,wcenter-30,170,20,12,"<-"));
        field_146292_n.add(new GuiButton(3,wcenter-30,130,20,12,"->"));
    }
    
    /*****************************************************************************
     * Button handler
     ****************************************************************************/
    @Override
    protected void func_146284_a(GuiButton guibutton) {
    	// Page bounds come from the entry count, while recipe bounds come from rcount as stored by
    	// the last draw.
    	if (guibutton.field_146127_k==0 && page>0) page--;
    	if (guibutton.field_146127_k==1 && page<myrecipes.size()-1) page++;
    	// On a page change the recipe index returns to 0 and prevrindex is set to -1, which forces
    	// the next draw to rebuild the grid even when rindex was already 0.
    	if (page!=previouspage) {
    		rindex=0;
    		prevrindex=-1;
                previouspage=page;
    	}
    	if (guibutton.field_146127_k==2 && rindex>0) rindex--;
    	// With rcount 3 the index can only rise while it is below 2, so the valid indices stay 0
    	// to 2.
    	if (guibutton.field_146127_k==3 && rindex<rcount-1) rindex++;
    }

    /*****************************************************************************
     * Common background/frame draw
     ****************************************************************************/
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.field_71446_o.func_110577_a(bg);
        int wcenter=field_146294_l/2;
        func_73729_b(wcenter-128,10,0,0,256,256);
        int objcount=myrecipes.size();
        if (objcount>0) {
            // Only the current page is drawn, and the page arrows are updated even if the page
            // index were out of range.
            if (page>=0 && page<objcount) {
                NVLRecipeItem recipeItem=myrecipes.get(page);
                rcount=recipeItem.getRecipeCount();
                // The slots are refilled only when the recipe index has changed, so each frame
                // does not rewrite the tile entity's slots.
                if (rindex!=prevrindex) {
                    clearSlots();
                    // Slot 9 holds the crafted result, and slots 0 to 8 hold the grid after
                    // clearSlots.
                    entity.setSlot(9,recipeItem.getTarget());
                    IRecipe r=recipeItem.getRecipe(rindex);
                    if (r instanceof ShapedRecipes) displayShapedRecipe(r);
                    if (r instanceof ShapelessRecipes) displayShapelessRecipe(r);
                    if (r instanceof ShapedOreRecipe) displayShapedOreRecipe(r);
                    if (r instanceof ShapelessOreRecipe) displayShapelessOreRecipe(r);
                    prevrindex=rindex;
                    // The recipe arrows are shown only when the entry has more than one recipe and
                    // there is a neighbour in that direction.
                    field_146292_n.get(2).field_146125_m= (rcount>1 && rindex>0);
                    field_146292_n.get(3).field_146125_m= (rcount>1 && rindex<rcount-1);
                }
                String name=recipeItem.getTarget().func_82833_r();
                if (!name.isEmpty()) func_73732_a(field_146289_q,name,wcenter,23,0xFFFF00);
                // Block help text
                String description=I18n.func_74837_a("HelpGui.Desc."+recipeItem.getTarget().func_77977_a().substring(5),new Object[0]).replace("\\n","\n");
                // The description is wrapped to 236 pixels, starting 118 pixels left of centre, so
                // it stays inside the panel.
                if (!description.isEmpty()) field_146289_q.func_78279_b(description,wcenter-118,40,236,0xFFFFFF);

                // Uses the singular label for exactly one recipe, and otherwise the plural label
                // with a position such as "2/3".
                if (rcount==1) text("HelpGui.Recipe",-118,135,0xFFFFDD);
                else {
                	text("HelpGui.Recipes",-118,135,0xFFFFDD);
                	text((rindex+1)+"/"+rcount,-30,145,0xFFFFDD);
                }
                text("HelpGui.RecipeKind."+recipeKind,-118,155,0xFFFFAA);
            }
            // The page arrows are shown only when there are several entries and a neighbour page
            // exists in that direction.
            field_146292_n.get(0).field_146125_m= (objcount>1 && page>0);
            field_146292_n.get(1).field_146125_m= (objcount>1 && page<objcount-1);
        }
    }

    private void clearSlots() {
        // Empties only the nine grid slots; slot 9 is overwritten separately.
        for (int i=0;i<9;i++) entity.setSlot(i,null);
    }

    private void displayShapedRecipe(IRecipe r) {
        ShapedRecipes sh=(ShapedRecipes)r;
        int j=0;
        for (ItemStack i : sh.field_77574_d) {
            // Map the recipe grid position onto the 3x3 slot grid
            int slot=(j/sh.field_77576_b*3)+(j%sh.field_77576_b);
            // A copy of each ingredient is placed in the slot, and empty grid cells become null.
            entity.setSlot(slot,i!=null? i.func_77946_l() : null);
            j++;
        }
        recipeKind="Shaped";
    }

    private void displayShapelessRecipe(IRecipe r) {
        ShapelessRecipes sh=(ShapelessRecipes)r;
        if (r!=null) {
            int j=0;
            @SuppressWarnings("unchecked")
            List<ItemStack> l=sh.field_77579_b;
            // Shapeless ingredients have no positions, so they fill the slots in list order
            // starting at 0.
            for (Object i : l) entity.setSlot(j++,(i!=null)? (ItemStack)i : null);
        }
        recipeKind="Shapeless";
    }

    private void displayShapedOreRecipe(IRecipe r) {
        ShapedOreRecipe sh=(ShapedOreRecipe)r;
        int j=0;
        for(Object i : sh.getInput()) {
            // Ore-recipe inputs are placed in input order, slot after slot, without remapping by
            // recipe width.
            entity.setSlot(j++,oreStack(i));
        }
        recipeKind="Shaped";
    }

    private void displayShapelessOreRecipe(IRecipe r) {
        ShapelessOreRecipe sh=(ShapelessOreRecipe)r;
        int j=0;
        for(Object i : sh.getInput()) {
            entity.setSlot(j++,oreStack(i));
        }
        recipeKind="Shapeless";
    }

    /**
     * An ore dictionary input is a list of stacks; its first stack is shown, or none if empty.
     */
    private ItemStack oreStack(Object i) {
        if (i instanceof List) return ((List<?>)i).isEmpty()? null : (ItemStack)((List<?>)i).get(0);
        return (ItemStack)i;
    }

}
