// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

/** A texture by name; baked, a sprite of it. */
public record Material(Identifier texture) {
    public Baked bake() { return new Baked(new TextureAtlasSprite(new SpriteContents(texture))); }

    public record Baked(TextureAtlasSprite sprite) {}
}
