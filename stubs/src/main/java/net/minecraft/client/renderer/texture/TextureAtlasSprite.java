// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(SpriteContents contents) {}
