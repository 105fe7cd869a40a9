// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item.crafting;

public class RecipeType<T> {}
