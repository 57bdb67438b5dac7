/*
 * Declares the controllers' menu types and, on the client, pairs each with the screen that draws
 * it. Menu types are registered through MENUS on the mod bus. registerScreens runs later, from
 * client setup, and reads each RegistryObject with get(), which works only after registration.
 */
package hu.tornetia.nvlforcefields.forge.setup.registries;

import static hu.tornetia.nvlforcefields.forge.setup.NVLConfig.MOD_ID;

import hu.tornetia.nvlforcefields.forge.blocks.force_field.controller.FF_Controller_Menu;
import hu.tornetia.nvlforcefields.forge.blocks.force_field.controller.FF_Controller_Screen;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller.FFD_Controller_Menu;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.controller.FFD_Controller_Screen;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller.FFSD_Controller_Menu;
import hu.tornetia.nvlforcefields.forge.blocks.force_field_door.secure_controller.FFSD_Controller_Screen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockMenu_Registry {

	public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MOD_ID);
	/**
	 * Register your Mod's Menu Types in this Class
	 *
	 * @see Block_Registry
	 * @see BlockEntity_Registry
	 */
	public static final RegistryObject<MenuType<FFD_Controller_Menu>> MENU_FFD_CONTROLLER = registerMenuType(FFD_Controller_Menu::new, "nvl_ffdcontroller_menu");
	public static final RegistryObject<MenuType<FFSD_Controller_Menu>> MENU_FFSD_CONTROLLER = registerMenuType(FFSD_Controller_Menu::new, "nvl_ffsdcontroller_menu");
	public static final RegistryObject<MenuType<FF_Controller_Menu>> MENU_FF_CONTROLLER = registerMenuType(FF_Controller_Menu::new, "nvl_ffcontroller_menu");

	/**
	 * IForgeMenuType.create wraps the factory so the menu can be opened with extra data sent to
	 * the client. The supplier delays building the MenuType until the registry event.
	 */
	private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenuType(IContainerFactory<T> factory, String name) {
		return MENUS.register(name, () -> IForgeMenuType.create(factory));
	}

	/**
	 * Called once from Common_Event_Handlers.Init.
	 */
	public static void register(IEventBus eventBus) {
		MENUS.register(eventBus);
	}

	/**
	 * Put your screen registration code in this method. Don't forget this is client side only.
	 */
	public static void registerScreens() {
		// Binds each menu type to a screen constructor. Any new menu type that is opened on the
		// client needs a matching line here.
		MenuScreens.m_96206_(MENU_FFD_CONTROLLER.get(), (menu, inventory, title) -> new FFD_Controller_Screen(menu, inventory, title));
		MenuScreens.m_96206_(MENU_FFSD_CONTROLLER.get(), (menu, inventory, title) -> new FFSD_Controller_Screen(menu, inventory, title));
		MenuScreens.m_96206_(MENU_FF_CONTROLLER.get(), (menu, inventory, title) -> new FF_Controller_Screen(menu, inventory, title));
	}
}
