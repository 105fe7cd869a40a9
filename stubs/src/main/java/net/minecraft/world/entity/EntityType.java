// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.entity;

public class EntityType<T> {}
