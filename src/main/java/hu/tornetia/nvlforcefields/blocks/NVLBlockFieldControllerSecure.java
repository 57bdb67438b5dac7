/*
 * Owner-restricted controller: it creates an NVLEntityFieldControllerSecure and sends clicks
 * through the inherited handleActivate with GUI number 1. Only the recorded owner can dig it,
 * because every other player gets a hardness of -1 from the player-relative hardness check.
 */
package hu.tornetia.nvlforcefields.blocks;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldControllerSecure;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class NVLBlockFieldControllerSecure extends NVLBlockFieldController
{

    public NVLBlockFieldControllerSecure(NVLCommonFunctions Common) {
        super(Common);

        setName("FieldControllerSecure");
    }

    @Override
    public TileEntity func_149915_a(World w, int metadata) {
        return new NVLEntityFieldControllerSecure();
    }

    @Override
    public boolean func_180639_a(World w, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack stack, EnumFacing facing, float hitX, float hitY, float hitZ)
    {

        boolean r = false;

        TileEntity e = w.func_175625_s(pos);

        // Only a secure entity is accepted; any other entity, or none, leaves the click unhandled
        // and returns false.
        if ((e != null) && (e instanceof NVLEntityFieldControllerSecure)) {
            r = handleActivate(w, pos, player, (NVLEntityFieldControllerSecure)e, 1);
        }

        return r;
    }

    @Override
    public float func_180647_a(IBlockState state, EntityPlayer player, World world, BlockPos pos) {
        // Compares the stored owner name with the player's name. A match yields the block's normal
        // hardness value, and any other player gets -1, which stops their digging. Without a
        // secure entity at the position, the normal value is used.
        float r = field_149782_v;

        TileEntity e = world.func_175625_s(pos);

        if ((e instanceof NVLEntityFieldControllerSecure)) {
            r = ((NVLEntityFieldControllerSecure) e).getOwner().equals(player.func_70005_c_()) ? field_149782_v : -1.0F;
        }

        return r;

    }

}
