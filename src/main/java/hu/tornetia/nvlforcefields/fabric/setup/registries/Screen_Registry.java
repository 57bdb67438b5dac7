/*
 * Registers an extended screen handler type for each of the three controllers and, on the client,
 * binds each type to its screen constructor. The types are created in static initializers, so they
 * exist once the class is first used; register has no body and only serves to trigger that.
 */
package hu.tornetia.nvlforcefields.fabric.setup.registries;

import hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller.FF_Controller_Screen;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field.controller.FF_Controller_ScreenHandler;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller.FFD_Controller_Screen;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.controller.FFD_Controller_ScreenHandler;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller.FFSD_Controller_Screen;
import hu.tornetia.nvlforcefields.fabric.blocks.force_field_door.secure_controller.FFSD_Controller_ScreenHandler;
import hu.tornetia.nvlforcefields.fabric.setup.NVL_Config;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1703;
import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_7923;

public class Screen_Registry {

    // FFD
    public static final class_3917<FFD_Controller_ScreenHandler> MENU_FFD_CONTROLLER = registerScreen("nvl_ffdcontroller_menu", FFD_Controller_ScreenHandler::new);

    // FFSD
    public static final class_3917<FFSD_Controller_ScreenHandler> MENU_FFSD_CONTROLLER = registerScreen("nvl_ffsdcontroller_menu", FFSD_Controller_ScreenHandler::new);

    // FF
    public static final class_3917<FF_Controller_ScreenHandler> MENU_FF_CONTROLLER = registerScreen("nvl_ffcontroller_menu", FF_Controller_ScreenHandler::new);

    /**
     * Wraps the factory in Fabric's ExtendedScreenHandlerType, whose factory also receives a data
     * buffer sent when the menu opens, and registers it under the mod's ID.
     */
    public static <T extends class_1703> ExtendedScreenHandlerType<T> registerScreen(String name, ExtendedScreenHandlerType.ExtendedFactory<T> factory) {

        return class_2378.method_10230(class_7923.field_41187, NVL_Config.GetID(name), new ExtendedScreenHandlerType<>(factory));
    }

    public static void register(){

    }

    /**
     * Referencing the MENU_ fields initializes the class if needed; each type is paired with the
     * screen of the same controller.
     */
    public static void registerClient() {

        // FFD
        class_3929.method_17542(MENU_FFD_CONTROLLER, FFD_Controller_Screen::new);

        // FFSD
        class_3929.method_17542(MENU_FFSD_CONTROLLER, FFSD_Controller_Screen::new);

        // FF
        class_3929.method_17542(MENU_FF_CONTROLLER, FF_Controller_Screen::new);
    }
}
