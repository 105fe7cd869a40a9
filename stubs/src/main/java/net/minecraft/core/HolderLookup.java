// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Stream<Holder.Reference<T>> listElements();
    }

    /** The registries that a load or a reload works against. */
    interface Provider {
        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Registry " + key.identifier() + " not found"));
        }

        default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) { return RegistryOps.create(ops, this); }

        /** Looks the registries up in the collection as it is at each call. */
        @SuppressWarnings("unchecked")
        static Provider create(Collection<? extends Registry<?>> registries) {
            return new Provider() {
                @Override public <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                    return registries.stream().filter(r -> r.key().equals(key)).findFirst().map(r -> (RegistryLookup<T>) r);
                }
            };
        }
    }
}
