/*
 * Controller block entity that builds the controller menu and carries its button commands. On the
 * client, a command is sent to the server as a short code together with this entity's position. On
 * the server, each code is mapped to a controller action from the abstract base class, with the
 * sending player passed along.
 */
package hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.FFD_Controller_Block_Entity_Abstract;
import hu.tornetia.nvlforcefields.forge.setup.registries.BlockEntity_Registry;
import hu.tornetia.nvlforcefields.forge.setup.registries.Network_Message_Registry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FFD_Controller_Block_Entity extends FFD_Controller_Block_Entity_Abstract {
    public FFD_Controller_Block_Entity(BlockPos pos, BlockState state) {
        super(BlockEntity_Registry.BE_FFD_CONTROLLER.get(), pos, state);
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        // Colour item names are refreshed on every menu open, before the menu reads the slots.
        setColorItemNames();
        return new FFD_Controller_Menu(containerId, playerInventory, this);
    }

    public void sendToServer(String command) {
        // The server handler finds the target through the sender's open menu, not through the
        // position sent here.
        Network_Message_Registry.sendToServer(new FFD_Controller_Network_Message_To_Server(m_58899_(), command));
    }

    public void requestedFromClient(ServerPlayer sender, String command) {
        // Codes come from FFD_Controller_Screen. "sf" sets up the field, "us" uninitialises, "cl"
        // clears and "op" calls setField; the first two calls get true as their flag.
        switch (command) {
            case "sf" -> initializeController(sender);
            case "us" -> uninitializeController(true, sender);
            case "cl" -> clearField(true, sender);
            case "op" -> setField(sender);
            // Unknown codes are ignored without logging.
            default -> {
            }
        }
    }
}
