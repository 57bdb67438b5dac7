/*
 * Pane-shaped field block whose integer variant picks both colour and look: the constructor stores
 * it, builds the registry name from it, and keeps the block out of the help display and the
 * creative tab. The variant then chooses the render layer, while neighbour lookups decide which
 * faces are drawn and which sides the pane joins. Mining and explosions do not remove the block.
 */
package hu.tornetia.nvlforcefields.blocks;

import hu.tornetia.nvlforcefields.common.NVLBlockPane;
import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class NVLBlockFFDoorField extends NVLBlockPane
{
    /**
     * Below 16 means a translucent field and 16 or more a solid one; variant % 16 picks the dye
     * colour.
     */
    private int variant = 0;

    public NVLBlockFFDoorField(NVLCommonFunctions Common,int version) {

        super(Material.field_151592_s, Common);

        variant = version;

        setName(getNameFromVariant(variant));

        setDisplayHelp(false);

        setRegisterCreativeTab(false);

    }

    private static String getNameFromVariant(int variant)
    {
        // Example: variant 16 gives 16 % 16 = 0, the white dye, so the name is
        // FFDoorField_Solid_white; variant 0 gives FFDoorField_white.
        String colorname = EnumDyeColor.func_176766_a(variant % 16).func_176610_l();
        return "FFDoorField" + (variant < 16 ? "" : "_Solid") + "_" + colorname;
    }

    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer)
    {
        boolean r = false;
        // Each variant matches exactly one layer: translucent below 16, solid from 16 up.
        if ((layer == BlockRenderLayer.TRANSLUCENT) && (variant < 16)) { r = true; }
        if ((layer == BlockRenderLayer.SOLID) && (variant > 15)) { r = true; }
        return r;
    }

    //Busines functions
    @Override
    public boolean func_176225_a(IBlockState state, IBlockAccess access, BlockPos pos, EnumFacing facing)
    {
        // A face is drawn only when the neighbour on that side is a different block, so adjoining
        // panes of the same variant show no inner faces.
        return !state.func_177230_c().equals(access.func_180495_p(pos.func_177972_a(facing)).func_177230_c());
    }

    /**
     * Joins to this same block instance and to any field column; controllers, secure controllers
     * and doors all extend the column class, so they also pass the first instanceof test.
     */
    public boolean canPaneConnectTo(IBlockAccess access, BlockPos pos, EnumFacing facing) {
        Block b = access.func_180495_p(pos.func_177972_a(facing)).func_177230_c();
        return ((b.equals(this)) || (b instanceof NVLBlockFieldColumn) || (b instanceof NVLBlockFieldDoor));
    }

    /**
     * Blast resistance is fixed at 1.8E7 and hardness at -1, the value the game treats as
     * unbreakable.
     */
    @Override
    public float func_149638_a(Entity e) {
        return 1.8E07F;
    }

    @Override
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        return -1.0F;
    }
}
