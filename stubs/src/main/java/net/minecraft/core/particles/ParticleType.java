// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.core.particles;

public class ParticleType<T> {}
