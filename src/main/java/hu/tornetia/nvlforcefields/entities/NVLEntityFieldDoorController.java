/*
 * Makes a door variant of the secure controller: one emitter slot, emitter search only on sides 0
 * and 1, and fields of at most 3 using a preset pane block. Each turnOn reopens all six field
 * directions before the peer scans narrow them.
 */
package hu.tornetia.nvlforcefields.entities;

import hu.tornetia.nvlforcefields.registries.NVLBlockRegistry;

public class NVLEntityFieldDoorController extends NVLEntityFieldControllerSecure
{
    public NVLEntityFieldDoorController()
    {
        MAXEMITTERS = 1;
        fieldBlock = NVLBlockRegistry.NVLBlockPaneList.get(19).func_176223_P();
        fieldMeta = -1;
        maxFieldLength = 3;
        allowEmitters = "110000";
    }

    public void turnOn()
    {
        allowField = "111111";
        super.turnOn();
    }

    // once a peer is found in a direction, the field is limited to that direction only
    protected void scanDirection(int dir)
    {
        if( allowField.charAt(dir) == '1' ) {
            super.scanDirection(dir);
            if (peers[dir].getDistance() > 0)
            {
                allowField = "000000";
                // For example, a peer found in direction 2 leaves "001000".
                allowField = allowField.substring(0,dir) + '1' + allowField.substring(dir+1);
            }
        }
    }
}
