// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

/** A texture by name; baked, a sprite of it. */
public record Material(Identifier texture) {
    public Baked bake() { return new Baked(new TextureAtlasSprite(new SpriteContents(texture))); }

    public record Baked(TextureAtlasSprite sprite) {}
}
