/*
 * Declares the mod's three sound events through a deferred register under the "nvlforcefields"
 * namespace, so they are created during Forge's registry events rather than when the class loads.
 * register must be called with the mod event bus before the RegistryObject fields can resolve.
 */
package hu.tornetia.nvlforcefields.forge.setup.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Sound_Registry {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nvlforcefields");

    public static final RegistryObject<SoundEvent> FORCE_FIELD = registerSoundEvents("forcefield");
    public static final RegistryObject<SoundEvent> FF_START = registerSoundEvents("forcefield-start");
    public static final RegistryObject<SoundEvent> FF_STOP = registerSoundEvents("forcefield-stop");

    /**
     * The same name serves as the registry key and as the path of the sound's resource location,
     * so "forcefield-start" becomes nvlforcefields:forcefield-start.
     */
    private static RegistryObject<SoundEvent> registerSoundEvents(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("nvlforcefields", name)));
    }

    /**
     * Without this call the deferred register is never attached, and none of the sounds get
     * registered.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
