/*
 * Item type flagged so NVLItemRegistry.AddCreative lists it in the nvl_tools_tab creative tab.
 */
package hu.tornetia.nvlforcefields.Items;

import hu.tornetia.nvlforcefields.components.base_classes.NVLItem;

public class NVLItemQuandrit extends NVLItem {

    public NVLItemQuandrit() {
        this.setRegisterCreativeTab(true);
    }
}
