// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.network.syncher;

/** Writes and reads one kind of synced entity data. */
public interface EntityDataSerializer<T> {
    T copy(T value);
}
