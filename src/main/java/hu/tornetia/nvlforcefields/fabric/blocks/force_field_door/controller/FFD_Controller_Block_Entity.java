/*
 * Handles both ends of the controller's commands. The client screen calls sendToServer with a
 * two-letter command, the server handler passes it to requestedFromClient, and that method runs
 * the matching inherited operation and then refreshes all clients. createMenu builds the color
 * screen handler.
 */
package hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.FFD_Controller_Block_Entity_Abstract;
import hu.tornetia.nvlforcefields.fabric.setup.registries.BlockEntity_Registry;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public class FFD_Controller_Block_Entity extends FFD_Controller_Block_Entity_Abstract {

    public FFD_Controller_Block_Entity(class_2338 pos, class_2680 state) {
        super(BlockEntity_Registry.BE_FFD_CONTROLLER, pos, state);
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // The color slot item names are set before the handler is built, so the new menu shows
        // them.
        setColorItemNames();

        return new FFD_Controller_ScreenHandler(syncId, playerInventory, this);
    }

    public void sendToServer(String command) {
        logSided("sendToServer:" + command);
        FFD_Controller_Network_Message_To_Server.sendToServer(field_11867, command);
    }

    public void requestedFromClient(class_3222 sender, String command) {
        logSided("setFromClient:" + command);

        // An unknown command matches no case and does nothing, but UpdateAllClients still runs
        // afterwards.
        switch (command) {
            case "sf" -> initializeController(sender);
            case "us" -> uninitializeController(true, sender);
            case "cl" -> clearField(true, sender);
            case "op" -> setField(sender);
        }

        UpdateAllClients();
    }
}
