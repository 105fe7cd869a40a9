// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature {}
