/*
 * Holds the controller's block entity and carries the button commands both ways. On the client,
 * sendToServer wraps the block position and a two-letter command in a network message. On the
 * server, that message calls requestedFromClient, which maps the code to a set, unset, open or
 * close operation inherited from the abstract base.
 */
package hu.tornetia.nvlforcefields.blocks.ffdcontroller;

import hu.tornetia.nvlforcefields.Setup.NVLBlockEntityRegistry;
import hu.tornetia.nvlforcefields.Setup.NVLMessageHandler;
import hu.tornetia.nvlforcefields.components.abstract_classes.NVLFFDControllerBlockEntityAbstract;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NVLFFDControllerBlockEntity extends NVLFFDControllerBlockEntityAbstract {

    public NVLFFDControllerBlockEntity(BlockPos pos, BlockState state) {
        super(NVLBlockEntityRegistry.BE_FFDController.get(), pos, state);
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
            // The menu keeps this entity as its be, and both the screen and the message handler
            // reach the controller through it.
            return new NVLFFDControllerMenu(pContainerId, pPlayerInventory,this);
    }


    public void sendToServer(String command){
        // Called on the client; the position and the command travel together in one message.
        NVLMessageHandler.sendToServer(new NVLFFDControllerNetworkMessageSetCommand(this.getBlockPos(), command));
    }



    public void requestedFromClient(ServerPlayer sender, String command) {
        switch (command){
            case "sf" /* Gate set */ -> this.initializeController(sender);
            case "us" /* Unset Gate */ -> this.uninitializeController(true, sender);
            case "cl" /* close gate */ -> this.clearField(true, sender);
            case "op" /* open gate */ -> this.setField(sender);
            // Unknown command codes are ignored without any reply.
            default -> {}
        }

    }

}
