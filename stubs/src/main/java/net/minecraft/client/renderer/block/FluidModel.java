// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.client.renderer.block;

import java.util.function.ToIntFunction;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.Nullable;

/** A baked fluid model: its sprites and its tint. */
public record FluidModel(Material.Baked stillMaterial, Material.Baked flowingMaterial, @Nullable Material.Baked overlayMaterial,
                         ToIntFunction<FluidState> tint) {
    public record Unbaked(Material stillMaterial, Material flowingMaterial, @Nullable Material overlayMaterial, ToIntFunction<FluidState> tint) {
        public FluidModel bake() {
            return new FluidModel(stillMaterial.bake(), flowingMaterial.bake(), overlayMaterial == null ? null : overlayMaterial.bake(), tint);
        }
    }
}
