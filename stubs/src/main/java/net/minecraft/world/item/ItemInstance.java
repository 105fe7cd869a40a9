// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

/** Something that is an item with components, such as a stack. */
public interface ItemInstance {
    Item getItem();

    <T> T getOrDefault(DataComponentType<? extends T> type, T fallback);
}
