/*
 * Event posted while a creative tab's contents are built; listeners add stacks through the accept
 * overloads. The constructor seeds a set with the stacks the Fabric output already shows. Every
 * overload funnels into the two-argument stack form, which adds the stack to that set first and
 * forwards it only if it was new. Stacks that repeat by item type and components are therefore
 * dropped.
 */
package net.bravara.delightful.fabric.event;

import java.util.Set;

import net.bravara.delightful.fabric.eventbus.Event;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;
import net.minecraft.world.level.ItemLike;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tab;
    private final FabricCreativeModeTabOutput entries;
    /**
     * Equality here is by item type and data components and ignores count, so two stacks of one
     * item with equal components count as one entry.
     */
    private final Set<ItemStack> parentEntries = ItemStackLinkedSet.createTypeAndComponentsSet();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, FabricCreativeModeTabOutput entries) {
        this.tab = tab;
        this.entries = entries;
        // Seeding must happen before any accept call, or stacks already in the tab could be passed
        // to the output again.
        parentEntries.addAll(entries.getDisplayStacks());
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        // Throws NoSuchElementException when the tab is not registered in the creative tab
        // registry.
        return BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).orElseThrow();
    }

    public CreativeModeTab getTab() { return tab; }

    public CreativeModeTab.ItemDisplayParameters getParameters() { return entries.getContext(); }

    public boolean hasPermissions() { return entries.shouldShowOpRestrictedItems(); }

    public void accept(ItemStack stack) {
        // The single-argument forms show the stack in both the tab and the search tabs.
        accept(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    public void accept(ItemLike item) {
        accept(new ItemStack(item));
    }

    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        // Skip stacks that are already in the tab
        if (!this.parentEntries.add(stack)) { return; }
        entries.accept(stack, visibility);
    }

    public void accept(ItemLike item, CreativeModeTab.TabVisibility visibility) {
        accept(new ItemStack(item), visibility);
    }
}
