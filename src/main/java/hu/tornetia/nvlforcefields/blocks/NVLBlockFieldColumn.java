/*
 * Field column block whose durability follows its tile entity. Each placement creates an
 * NVLEntityFieldColumn, and while that entity reports online the block becomes unbreakable and
 * nearly blast-proof; otherwise hardness and resistance fall back to 10. Breaking the block asks
 * the entity to destroy its endpoint. An online-state property is kept in metadata through the
 * enum's number and starts as OFFLINE in the default state.
 */
package hu.tornetia.nvlforcefields.blocks;

import hu.tornetia.nvlforcefields.common.NVLBlockEntity;
import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.common.dataclasses.NVLEnumOnlineStates;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldColumn;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class NVLBlockFieldColumn extends NVLBlockEntity
{
    /**
     * Block-state property persisted as metadata; the two meta conversion methods below must stay
     * inverse so a state survives save and reload.
     */
    public static final PropertyEnum<NVLEnumOnlineStates> ONLINESTATE = PropertyEnum.func_177709_a("onlinestate", NVLEnumOnlineStates.class);

    public NVLBlockFieldColumn(NVLCommonFunctions Common) {
        super(Material.field_151592_s, Common);

        setName("FieldColumn");

        func_149711_c(10.0F);

        func_149752_b(10.0F);

        field_149762_H = SoundType.field_185852_e;//Metal sound

        // The default state starts OFFLINE; other values reach the block through the metadata
        // conversion below.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(ONLINESTATE, NVLEnumOnlineStates.OFFLINE));
    }

    @Override
    public TileEntity func_149915_a(World w, int metadata) {
        return new NVLEntityFieldColumn();
    }

    @Override
    public void func_180663_b(World w, BlockPos pos, IBlockState state) {

        // A missing entity, or one of another type, is ignored, so no endpoint is torn down.
        TileEntity e = w.func_175625_s(pos);
        if ((e != null) && (e instanceof NVLEntityFieldColumn)) {
            ((NVLEntityFieldColumn) e).destroyEndpoint();
        }
    }

    @Override
    public boolean func_149659_a(Explosion explosion) {
        return true;
    }

    @Override
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        // Starts from the configured hardness (10) and swaps in -1, the unbreakable value, only
        // while the column's entity is online. Example: an online column gives -1 and an offline
        // one gives 10.
        float r = field_149782_v;

        TileEntity e = world.func_175625_s(pos);
        if ((e != null) && (e instanceof NVLEntityFieldColumn)) {
            r = ((NVLEntityFieldColumn)e).getOnline() ? -1.0F : r;
        }

        return r;
    }

    @Override
    public float getExplosionResistance(World world, BlockPos pos, Entity entity, Explosion exp) {
        // Same pattern for blasts: the inherited resistance is kept unless the entity is online,
        // in which case 1.8E7 is returned.
        float r = super.getExplosionResistance(world, pos, entity, exp);

        TileEntity te = world.func_175625_s(pos);
        if ((te != null) && (te instanceof NVLEntityFieldColumn)) {
            r = ((NVLEntityFieldColumn) te).getOnline() ? 1.8E7F : r;
        }

        return r;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{ONLINESTATE});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata is decoded with getByNumber and encoded with getNumber; changing one side
        // without the other would load a column in the wrong online state.
        return this.func_176223_P().func_177226_a(ONLINESTATE, NVLEnumOnlineStates.getByNumber(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(ONLINESTATE).getNumber();
    }
}
