/*
 * Help cube block: placing it creates an NVLEntityFFHelp, and right-clicking opens GUI number 999
 * at the block when that entity is present. The constructor gives it hardness 1 and light opacity
 * 0, and registers both a creative tab entry and an item form; the field blocks register neither.
 */
package hu.tornetia.nvlforcefields.blocks;

import hu.tornetia.nvlforcefields.common.NVLBlockEntity;
import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.entities.NVLEntityFFHelp;
import hu.tornetia.nvlforcefields.nvlforcefields;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class NVLBlockHelp extends NVLBlockEntity
{
    public NVLBlockHelp(NVLCommonFunctions Common) {
        super(Material.field_151592_s, Common);
        func_149711_c(1.0F);
        setName("FFHelpCube");

        // Light opacity 0 lets light pass through the cube.
        func_149713_g(0);
        setDisplayHelp(false);
        setRegisterCreativeTab(true);
        setRegisterItemBlock(true);
    }

    @Override
    public boolean func_180639_a(World w, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack stack, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        TileEntity te = w.func_175625_s(pos);

        if ((te != null) && (te instanceof NVLEntityFFHelp))
        {
            player.openGui(nvlforcefields.instance, 999, w,
                    pos.func_177958_n(), pos.func_177956_o(),
                    pos.func_177952_p());
        }

        // Returns true even when no help entity is found, so the click is consumed either way.
        return true;
    }

    @Override
    public TileEntity func_149915_a(World w, int meta) {
        return new NVLEntityFFHelp();
    }
}
