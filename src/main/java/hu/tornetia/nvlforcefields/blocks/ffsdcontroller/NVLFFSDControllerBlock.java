/*
 * Defines a controller block that creates the list-keeping controller entity and guards its menu.
 * On the server, use opens the menu only for a player who passes the entity's user check or whose
 * display name is on its admin list. Anyone else gets a denial message. On the client nothing is
 * done, and both sides return SUCCESS.
 */
package hu.tornetia.nvlforcefields.blocks.ffsdcontroller;

import hu.tornetia.nvlforcefields.blocks.ffdcontroller.NVLFFDControllerBlock;
import hu.tornetia.nvlforcefields.components.interfaces.NVLInterfaceLogger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.extensions.IForgeServerPlayer;

import org.jetbrains.annotations.NotNull;

public class NVLFFSDControllerBlock extends NVLFFDControllerBlock {

    public NVLFFSDControllerBlock(Properties props) {
        super(props);
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // useWithoutItem only acts when the entity has this exact type, so this override is what
        // lets the menu open.
        return new NVLFFSDControllerBlockEntity(pos, state);
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState pState, Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer, @NotNull BlockHitResult pHitResult) {
        // Only the server checks the lists and opens the menu.
        if(!pLevel.isClientSide) {
            BlockEntity be = pLevel.getBlockEntity(pPos);
            if(be instanceof NVLFFSDControllerBlockEntity cbe) {
                // allowedUser is true while the user list is empty, so anyone can open the menu
                // then. The admin test here is plain membership, unlike requestedFromClient, where
                // an empty admin list makes every sender an admin.
                if(cbe.allowedUser(pPlayer) || cbe.getAdminList().contains(pPlayer.getDisplayName().getString())) {
                    // The BlockPos overload also sends the position to the client side of the
                    // menu.
                    if(pPlayer instanceof ServerPlayer) {
                        ((IForgeServerPlayer) pPlayer).openMenu(cbe, pPos);
                    }
                } else {
                    pPlayer.sendSystemMessage(NVLInterfaceLogger.getLTT("block", "ffsd_denied"));
                }
            } else {
                logLine("Wrong type: " + be.getClass().getCanonicalName());
            }
        }



        return InteractionResult.SUCCESS;
    }
}
