// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ContextIntProviders {
    private ContextIntProviders() {}

    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_LOW = key("compostable/low");
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_LOW_MEDIUM = key("compostable/low_medium");
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_MEDIUM = key("compostable/medium");
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_MEDIUM_HIGH = key("compostable/medium_high");
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_ALWAYS_ADD_ONE = key("compostable/always_add_one");

    private static ResourceKey<ContextIntProvider> key(String path) {
        return ResourceKey.create(Registries.CONTEXT_INT_PROVIDER, Identifier.withDefaultNamespace(path));
    }
}
