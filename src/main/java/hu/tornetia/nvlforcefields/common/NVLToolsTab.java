/*
 * Defines the mod's creative tab, labelled "NVLToolsTab", whose func_78016_d returns
 * NVLItemRegistry.NVLItemLogo. A client-side lookup reuses an existing tab with that label before
 * building a new one.
 */
package hu.tornetia.nvlforcefields.common;

import hu.tornetia.nvlforcefields.registries.NVLItemRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class NVLToolsTab extends CreativeTabs {

    public NVLToolsTab() {
        super("NVLToolsTab");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Item func_78016_d() {
        return NVLItemRegistry.NVLItemLogo;
    }

    @SideOnly(Side.CLIENT)
    public static CreativeTabs getNVLTab() {
        CreativeTabs r = null;
        // Scans every entry of field_78032_a, and if several carry the label, the last one wins. A
        // new tab is built only when none matches.
        for (int i = 0; i < CreativeTabs.field_78032_a.length; i++) {
            if ("NVLToolsTab".equals(CreativeTabs.field_78032_a[i].func_78013_b())) {
                r = CreativeTabs.field_78032_a[i];
            }
        }
        if (r == null) {
            r = new NVLToolsTab();
        }
        return r;
    }

}
