// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {}
