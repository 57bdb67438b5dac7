/*
 * Registers the mod's three sound events in a deferred register. Each event's registry name equals
 * the sound location it plays under the nvlforcefields namespace.
 */
package hu.tornetia.nvlforcefields.Setup;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NVLSoundRegistry {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nvlforcefields");

    public static final RegistryObject<SoundEvent> FORCEFIELD = registerSoundEvents("forcefield");
    public static final RegistryObject<SoundEvent> FF_Start = registerSoundEvents("forcefield-start");
    public static final RegistryObject<SoundEvent> FF_Stop = registerSoundEvents("forcefield-stop");


    /**
     * A variable-range event has no fixed hearing distance, so its range grows with the volume it
     * is played at. Names must be valid resource paths, and the lowercase letters and hyphens used
     * here meet that rule.
     */
    private static RegistryObject<SoundEvent> registerSoundEvents(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("nvlforcefields", name)));
    }

    /**
     * Must be given the mod event bus before registration, or the three RegistryObjects stay
     * empty.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }


}
