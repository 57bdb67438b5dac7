/*
 * Server proxy that keeps all the common behaviour and adds a registerRenderers that does nothing.
 */
package hu.tornetia.nvlforcefields.proxies;

import hu.tornetia.nvlforcefields.nvlforcefields;

public class NVLServerProxy extends NVLCommonProxy{
    public void registerRenderers(nvlforcefields ins) {
    }
}
