// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.resources;

/** A name worked out from an element's key. */
@FunctionalInterface
public interface DependantName<T, V> {
    V get(ResourceKey<T> key);
}
