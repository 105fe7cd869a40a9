// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.core.component;

/** One kind of data an item or stack carries. */
public record DataComponentType<T>(String name) {
    @Override public String toString() { return "minecraft:" + name; }
}
