/*
 * Coloured force-field block with two variants set at construction. Variant 0 is named ForceField
 * and draws translucent; variant 1 is named ForceFieldSolid, draws in the solid layer and counts
 * as an opaque cube. The dye colour lives in the block state and round-trips through metadata,
 * which also becomes the damage value of the dropped item. Both variants are unbreakable and skip
 * faces shared with the same block.
 */
package hu.tornetia.nvlforcefields.blocks;

import hu.tornetia.nvlforcefields.common.NVLBlock;
import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class NVLBlockForceField extends NVLBlock
{
    /**
     * Only 0 and 1 are given a name and a render layer; any other value leaves the block with
     * neither.
     */
    private int variant;
    public static final PropertyEnum<EnumDyeColor> COLOR = PropertyEnum.func_177709_a("fieldcolor", EnumDyeColor.class);

    public NVLBlockForceField(NVLCommonFunctions Common, int version) {

        super(Material.field_151592_s, Common);
        variant = version;
        if (version == 0) setName("ForceField");
        if (version == 1) setName("ForceFieldSolid");
        setDisplayHelp(false);
        setRegisterCreativeTab(false);

        // Black is the default colour until a state is built from metadata.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(COLOR, EnumDyeColor.BLACK));


    }

    @Override
    public boolean func_149662_c(IBlockState state)
    {
        // Only the solid variant reports an opaque cube, so faces behind the translucent variant
        // are still drawn.
        return this.variant == 1;
    }

    @Override
    public boolean func_176225_a(IBlockState state, IBlockAccess access, BlockPos pos, EnumFacing facing)
    {
        // Identity comparison on the block: faces between two blocks of this same instance are
        // skipped, so a wall of field renders as one surface.
        return state.func_177230_c() != access.func_180495_p(pos.func_177972_a(facing)).func_177230_c();
    }

    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer)
    {
        boolean r = false;
        if ((layer == BlockRenderLayer.TRANSLUCENT) && (variant == 0)) r = true;
        if ((layer == BlockRenderLayer.SOLID) && (variant == 1)) r = true;
        return r;
    }

    @Override
    public float func_149638_a(Entity e) {
        // Blast resistance of 1.8E7, together with hardness -1, puts the field beyond explosions
        // and mining.
        return 1.8E07F;
    }

    @Override
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        return -1.0F;
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] {COLOR});
    }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Metadata is the dye's metadata. Example: meta 3 becomes the dye with metadata 3, and
        // getMetaFromState writes 3 back.
        return this.func_176223_P().func_177226_a(COLOR, EnumDyeColor.func_176766_a(meta));
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        return state.func_177229_b(COLOR).func_176767_b();
    }

    @Override
    public int func_180651_a(IBlockState state)
    {
        // Drops reuse the metadata, so the dropped item keeps the field's colour.
        return this.func_176201_c(state);
    }

}
