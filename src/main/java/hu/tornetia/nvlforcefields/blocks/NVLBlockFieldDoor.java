/*
 * Door block built on the secure controller, so it inherits the owner check on digging and the
 * controller's activation flow. It swaps in an NVLEntityFieldDoorController as its tile entity and
 * opens GUI number 0 through the inherited handleActivate.
 */
package hu.tornetia.nvlforcefields.blocks;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldControllerSecure;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldDoorController;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class NVLBlockFieldDoor extends NVLBlockFieldControllerSecure
{

    public NVLBlockFieldDoor(NVLCommonFunctions Common) {
        super(Common);

        setName("FieldDoor");
    }

    @Override
    public TileEntity func_149915_a(World w, int metadata) {
        return new NVLEntityFieldDoorController();
    }

    @Override
    public boolean func_180639_a(World w, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack stack, EnumFacing facing, float hitX, float hitY, float hitZ)
    {

        boolean r = false;

        TileEntity e = w.func_175625_s(pos);

        // Clicks are handled only when the position holds a door entity, which is passed on as a
        // secure controller; otherwise false is returned and the click is not consumed.
        if ((e != null) && (e instanceof NVLEntityFieldDoorController)) {
            r = handleActivate(w, pos, player, (NVLEntityFieldControllerSecure)e, 0);
        }

        return r;
    }

}
