/*
 * Client proxy that supplies the creative tab used during registration and, after the common init,
 * registers block and item renderers.
 */
package hu.tornetia.nvlforcefields.proxies;

import hu.tornetia.nvlforcefields.common.NVLToolsTab;
import hu.tornetia.nvlforcefields.renderers.NVLRenderRegisters;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;

public class NVLClientProxy extends NVLCommonProxy {


    public NVLClientProxy() {
        super();
        // NVLTab is static in the parent, so this assignment is what lets the registration calls
        // place blocks and items in a tab.
        this.NVLTab = NVLToolsTab.getNVLTab();
    }

	@Override
	public void init(FMLInitializationEvent e) {
		super.init(e);
		registerRenderers();
	}

	public void registerRenderers() {
        NVLRenderRegisters.registerBlockRenderer();
        NVLRenderRegisters.registerItemRenderer();
	}

}
