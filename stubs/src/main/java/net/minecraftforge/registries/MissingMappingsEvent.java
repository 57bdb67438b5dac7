// Stand-in for Forge (not its code): ids in a saved world that no registry holds, for mods to remap.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event {
    private final ResourceKey<?> registryKey;
    private final List<Mapping<?>> mappings;

    public MissingMappingsEvent(ResourceKey<?> registryKey, List<Mapping<?>> mappings) {
        this.registryKey = registryKey;
        this.mappings = mappings;
    }

    /** The missing keys of that registry in that namespace. */
    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> key, String namespace) {
        List<Mapping<T>> r = new ArrayList<>();
        if (key.equals(registryKey)) {
            for (Mapping<?> m : mappings) {
                if (m.getKey().m_135827_().equals(namespace)) r.add((Mapping<T>) m);
            }
        }
        return r;
    }

    public static class Mapping<T> {
        private final ResourceLocation key;
        private T target;

        public Mapping(ResourceLocation key) {
            this.key = key;
        }

        public ResourceLocation getKey() {
            return key;
        }

        public void remap(T newTarget) {
            target = newTarget;
        }

        /** The object remapped to, or null when no mod remapped it. */
        public T getTarget() {
            return target;
        }
    }
}
