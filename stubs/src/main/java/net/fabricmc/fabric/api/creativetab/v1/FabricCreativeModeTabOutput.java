// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** A tab's output while it is built: the tab's stacks and the search tab's. */
public class FabricCreativeModeTabOutput implements CreativeModeTab.Output {
    private final CreativeModeTab.ItemDisplayParameters context;
    private final List<ItemStack> displayStacks;
    private final List<ItemStack> searchTabStacks;

    public FabricCreativeModeTabOutput(CreativeModeTab.ItemDisplayParameters context, List<ItemStack> displayStacks, List<ItemStack> searchTabStacks) {
        this.context = context;
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public CreativeModeTab.ItemDisplayParameters getContext() { return context; }

    public boolean shouldShowOpRestrictedItems() { return context.hasPermissions(); }

    public List<ItemStack> getDisplayStacks() { return Collections.unmodifiableList(displayStacks); }

    @Override
    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) displayStacks.add(stack);
        if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY) searchTabStacks.add(stack);
    }
}
