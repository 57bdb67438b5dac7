/*
 * Extends the game's button with a string name for telling buttons apart and a texture location
 * that can be replaced.
 */
package hu.tornetia.nvlforcefields.guis.components;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

public class NVLGuiButton extends GuiButton {
    /**
     * Defaults to empty, so isName("") is true for a button that was never given a name.
     */
    private String name = "";

    /**
     * Starts as the game's own widgets sheet until setTexture replaces it.
     */
    protected ResourceLocation buttonTextures = new ResourceLocation("textures/gui/widgets.png");

    public NVLGuiButton(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }


    public NVLGuiButton(int id, int x, int y, int width, int height, String text, String newName) {
        super(id, x, y, width, height, text);
        this.name = newName;
    }

    /**
     * Every button made through this constructor gets id 0, so only its name tells it apart.
     */
    public NVLGuiButton(int x, int y, int width, int height, String text, String newName) {
        super(0, x, y, width, height, text);
        this.name = newName;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    public String getName() {
        return this.name;
    }

    public boolean isName(String check) {
        return this.name.equals(check);
    }

    /**
     * The argument is appended to textures/gui/ under the default domain, so "mybuttons.png" gives
     * textures/gui/mybuttons.png.
     */
    public void setTexture(String newTextureName) {
        this.buttonTextures = new ResourceLocation("textures/gui/".concat(newTextureName));
    }
}
