/*
 * Declares the tuner item, which only hands the shared common object to NVLItem and names itself
 * ForceFieldTuner.
 */
package hu.tornetia.nvlforcefields.items;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.common.NVLItem;

public class NVLItemForceFieldTuner  extends NVLItem {
    public NVLItemForceFieldTuner(NVLCommonFunctions Common) {
        super(Common);
        this.setItemName("ForceFieldTuner");
    }
}
