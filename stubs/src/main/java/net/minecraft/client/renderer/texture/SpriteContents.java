// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record SpriteContents(Identifier name) {}
