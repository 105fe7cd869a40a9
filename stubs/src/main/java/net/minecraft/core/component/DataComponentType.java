// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.core.component;

/** One kind of data an item or stack carries. */
public record DataComponentType<T>(String name) {
    @Override public String toString() { return "minecraft:" + name; }
}
