// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.client.renderer.block;

import java.util.Map;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** The baked model of each fluid; a fluid without one gets the missing texture. */
public class FluidStateModelSet {
    private static final Material MISSING = new Material(MissingTextureAtlasSprite.getLocation());
    private static final FluidModel MISSING_MODEL = new FluidModel.Unbaked(MISSING, MISSING, null, state -> -1).bake();
    private final Map<Fluid, FluidModel> models;

    public FluidStateModelSet(Map<Fluid, FluidModel> models) { this.models = Map.copyOf(models); }

    public FluidModel get(FluidState state) { return models.getOrDefault(state.getType(), MISSING_MODEL); }
}
