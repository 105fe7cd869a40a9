// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.inventory;

public class MenuType<T> {}
