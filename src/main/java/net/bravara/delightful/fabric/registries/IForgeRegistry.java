/*
 * Delegates every lookup, iteration and codec call to the wrapped vanilla Registry. The
 * constructor is package-private, so only classes in this package, such as ForgeRegistries, create
 * wrappers.
 */
package net.bravara.delightful.fabric.registries;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.bravara.delightful.fabric.registries.tags.ITagManager;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Forge's IForgeRegistry, on Fabric: a thin wrapper around a vanilla registry.
 */
public class IForgeRegistry<T> {
    private final Registry<T> registry;

    IForgeRegistry(Registry<T> registry) {
        this.registry = registry;
    }

    @Nullable
    public Identifier getKey(T value) {
        return this.registry.getKey(value);
    }

    @Nullable
    public T getValue(Identifier id) {
        return this.registry.getValue(id);
    }

    public Set<Map.Entry<ResourceKey<T>, T>> getEntries() {
        return this.registry.entrySet();
    }

    public Set<Identifier> getKeys() {
        return this.registry.keySet();
    }

    public Codec<T> getCodec() {
        return this.registry.byNameCodec();
    }

    /**
     * Membership is checked through getResourceKey, so a value counts as contained only when the
     * registry can map it back to a key.
     */
    public boolean containsValue(T value) {
        return this.registry.getResourceKey(value).isPresent();
    }

    public boolean containsKey(Identifier id) {
        return this.registry.containsKey(id);
    }

    /**
     * Gives callers the wrapped registry when they need vanilla methods this wrapper does not
     * mirror.
     */
    public Registry<T> vanilla() {
        return this.registry;
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return this.registry.key();
    }

    /**
     * Builds a new ITagManager over the same registry on every call rather than caching one.
     */
    public ITagManager<T> tags() {
        return new ITagManager<>(this.registry);
    }
}
