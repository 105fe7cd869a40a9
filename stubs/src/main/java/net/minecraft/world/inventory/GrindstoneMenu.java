// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class GrindstoneMenu {
    /** Two damaged stacks of one item merge into one with their durability added up, plus a 5% bonus. */
    public ItemStack mergeItems(ItemStack input, ItemStack additional) {
        ItemStack result = input.copy();
        if (input.isDamageableItem()) {
            int max = input.getMaxDamage();
            int remaining = (max - input.getDamageValue()) + (max - additional.getDamageValue()) + max * 5 / 100;
            result.setDamageValue(Math.max(max - remaining, 0));
        }
        return result;
    }
}
