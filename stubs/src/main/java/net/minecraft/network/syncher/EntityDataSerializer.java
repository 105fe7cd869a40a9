// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.network.syncher;

/** Writes and reads one kind of synced entity data. */
public interface EntityDataSerializer<T> {
    T copy(T value);
}
