// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.world.item.consume_effects;

/** Something that happens when an item is consumed. */
public interface ConsumeEffect {}
