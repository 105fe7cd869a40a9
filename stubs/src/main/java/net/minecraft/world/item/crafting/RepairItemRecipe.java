// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public final class RepairItemRecipe {
    private RepairItemRecipe() {}

    /** Two single damageable stacks of one item can be combined into one. */
    public static boolean canCombine(ItemStack first, ItemStack second) {
        return first.is(second.getItem()) && first.getCount() == 1 && second.getCount() == 1
                && first.isDamageableItem() && second.isDamageableItem();
    }
}
