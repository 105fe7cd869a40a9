// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item;

import it.unimi.dsi.fastutil.Hash;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenCustomHashSet;

import java.util.Objects;
import java.util.Set;

public final class ItemStackLinkedSet {
    private static final Hash.Strategy<ItemStack> TYPE_AND_COMPONENTS = new Hash.Strategy<>() {
        @Override public int hashCode(ItemStack stack) { return stack == null ? 0 : Objects.hash(stack.getItem(), stack.getComponents()); }

        @Override public boolean equals(ItemStack a, ItemStack b) {
            return a == b || a != null && b != null && ItemStack.isSameItemSameComponents(a, b);
        }
    };

    private ItemStackLinkedSet() {}

    public static Set<ItemStack> createTypeAndComponentsSet() { return new ObjectLinkedOpenCustomHashSet<>(TYPE_AND_COMPONENTS); }
}
