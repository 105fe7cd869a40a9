// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** Makes a new registry of a mod's own and adds it to the root registry. */
public final class FabricRegistryBuilder<T> {
    private final ResourceKey<Registry<T>> key;

    private FabricRegistryBuilder(ResourceKey<Registry<T>> key) { this.key = key; }

    public static <T> FabricRegistryBuilder<T> create(ResourceKey<Registry<T>> key) { return new FabricRegistryBuilder<>(key); }

    public Registry<T> buildAndRegister() { return BuiltInRegistries.create(key); }
}
