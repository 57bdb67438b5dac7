/*
 * Field controller block: a field column whose tile entity is an NVLEntityFieldController. Players
 * operate it by hand, and it rechecks redstone whenever a neighbour changes. A click passes the
 * entity and a GUI number to handleActivate. That method first checks that the player may operate
 * the controller. It then opens the GUI when a tuner is held in the main hand, refuses with a chat
 * note if the controller is redstone-driven, or toggles it and reports the new state. Subclasses
 * reuse handleActivate with their own entity and GUI number.
 */
package hu.tornetia.nvlforcefields.blocks;

import hu.tornetia.nvlforcefields.common.NVLCommonFunctions;
import hu.tornetia.nvlforcefields.entities.NVLEntityFieldController;
import hu.tornetia.nvlforcefields.nvlforcefields;
import hu.tornetia.nvlforcefields.registries.NVLItemRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

public class NVLBlockFieldController extends NVLBlockFieldColumn
{
    public NVLBlockFieldController(NVLCommonFunctions Common) {
        super(Common);

        setName("FieldController");
    }

    @Override
    public TileEntity func_149915_a(World w, int metadata) {
        return new NVLEntityFieldController();
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity e = world.func_175625_s(pos);

        if ((e != null) && (e instanceof NVLEntityFieldController)) {
            ((NVLEntityFieldController)e).destroyEndpoint();
        }
    }

    @Override
    public boolean func_180639_a(World w, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack stack, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        // Returns false when the position holds no controller entity, so the click is not
        // consumed; otherwise it returns handleActivate's result, using GUI number 2 for this
        // plain controller.
        boolean r = false;

        TileEntity e = w.func_175625_s(pos);

        if ((e != null) && (e instanceof NVLEntityFieldController)) {
            r = handleActivate(w, pos, player, (NVLEntityFieldController)e, 2);
        }

        return r;
    }

    //Business functions

    protected Boolean handleActivate(World w, BlockPos pos, EntityPlayer player, NVLEntityFieldController te, int GUINum) {

        // Never changed below, so every call reports the click as handled, even when access is
        // refused.
        Boolean r = true;

        ItemStack stack;
        if (te.canOperate(player)) {
            stack = player.func_184586_b(EnumHand.MAIN_HAND);

            // Both conditions are needed: a player holding the tuner without canOpenGUI permission
            // falls through to the toggle path instead of opening the GUI.
            if ((stack != null) && (stack.func_77973_b().equals(NVLItemRegistry.NVLFFTuner)) && (te.canOpenGUI(player))) {

                player.openGui(nvlforcefields.instance, GUINum, w, pos.func_177958_n(), pos.func_177956_o(),
                        pos.func_177952_p());

            } else {

                // While the controller is redstone-operated, a manual toggle is refused and only
                // the chat note is sent.
                if (te.canRedstoneOperate()) { NVLCommonFunctions.addChatMessageClient(player, I18n.func_74838_a("FieldController.RedstoneOperated")); }
                else {
                    // The toggle is based on isOnline, and the message key is then built from
                    // getOnline after the change, so the chat line reflects the new state.
                    if (te.isOnline()) te.turnOff(); else te.turnOn();
                    NVLCommonFunctions.addChatMessageClient(player, I18n.func_74838_a("FieldController.Online." + te.getOnline()) );
                }
            }
        } else {
            //Activation not allowed
            NVLCommonFunctions.addChatMessageClient(player, I18n.func_74838_a("FieldController.NotAllowed"));
        }

        return r;

    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block b) {
        // Any neighbour change makes the controller entity re-read its redstone input.
        TileEntity e = world.func_175625_s(pos);

        if ((e != null) && (e instanceof NVLEntityFieldController)) {
            ((NVLEntityFieldController)e).retestRedstone();
        }
    }

}
