/*
 * Item type whose constructor flags it so the tools-tab filter in NVLItemRegistry.AddCreative
 * skips it.
 */
package hu.tornetia.nvlforcefields.Items;

import hu.tornetia.nvlforcefields.components.base_classes.NVLItem;

public class NVLItemLogo extends NVLItem {

    public NVLItemLogo() {
        this.setRegisterCreativeTab(false);
    }
}
