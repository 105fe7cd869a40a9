// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item.consume_effects;

/** Something that happens when an item is consumed. */
public interface ConsumeEffect {}
