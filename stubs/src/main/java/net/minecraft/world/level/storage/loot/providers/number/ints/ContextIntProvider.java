// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.world.level.storage.loot.providers.number.ints;

/** A whole number worked out in a context, such as a compost chance. */
public interface ContextIntProvider {}
