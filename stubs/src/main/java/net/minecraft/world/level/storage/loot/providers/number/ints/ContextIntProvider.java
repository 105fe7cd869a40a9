// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.storage.loot.providers.number.ints;

/** A whole number worked out in a context, such as a compost chance. */
public interface ContextIntProvider {}
