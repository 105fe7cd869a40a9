// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {}
