// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The items that repair a stack. */
public record Repairable(List<Item> items) {
    public boolean isValidRepairItem(ItemStack repair) { return items.contains(repair.getItem()); }
}
