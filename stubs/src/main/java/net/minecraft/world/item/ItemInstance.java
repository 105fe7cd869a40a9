// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

/** Something that is an item with components, such as a stack. */
public interface ItemInstance {
    Item getItem();

    <T> T getOrDefault(DataComponentType<? extends T> type, T fallback);
}
