// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item.component;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

/** How likely an item fills a composter, by the provider of its chance. */
public record Compostable(ResourceKey<ContextIntProvider> chance) {}
