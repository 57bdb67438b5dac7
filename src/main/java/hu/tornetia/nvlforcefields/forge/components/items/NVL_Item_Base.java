/*
 * Plain item that opts into the creative tab, a flag the registries' AddCreative methods read.
 */
package hu.tornetia.nvlforcefields.forge.components.items;

import hu.tornetia.nvlforcefields.forge.components.abstract_classes.NVL_Item_Abstract;

public class NVL_Item_Base extends NVL_Item_Abstract {

	public NVL_Item_Base() {
		super();

		this.setRegisterCreativeTab(true);
	}
}
