// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.effect;

public class MobEffect {}
