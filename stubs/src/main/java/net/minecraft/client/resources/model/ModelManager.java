// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.block.FluidStateModelSet;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.Nullable;

public class ModelManager {
    @Nullable private FluidStateModelSet fluidStateModelSet;

    /** Bakes the fluid models: water and lava, then every fluid that Fabric's registry gives one. */
    public void reload() {
        // Bakes at once on the calling thread, unlike Minecraft, whose model manager reloads
        // asynchronously from resource packs.
        Map<Fluid, FluidModel> models = new HashMap<>();
        FluidModel.Unbaked water = vanilla("water_still", "water_flow", "water_overlay", 0x3F76E4);
        FluidModel.Unbaked lava = vanilla("lava_still", "lava_flow", null, -1);
        models.put(Fluids.WATER, water.bake());
        models.put(Fluids.FLOWING_WATER, water.bake());
        models.put(Fluids.LAVA, lava.bake());
        models.put(Fluids.FLOWING_LAVA, lava.bake());
        for (Fluid fluid : BuiltInRegistries.FLUID) {
            FluidModel.Unbaked model = FluidRenderingRegistry.get(fluid);
            if (model != null) models.put(fluid, model.bake());
        }
        fluidStateModelSet = new FluidStateModelSet(models);
    }

    private static FluidModel.Unbaked vanilla(String still, String flow, @Nullable String overlay, int tint) {
        return new FluidModel.Unbaked(new Material(Identifier.withDefaultNamespace("block/" + still)),
                new Material(Identifier.withDefaultNamespace("block/" + flow)),
                overlay == null ? null : new Material(Identifier.withDefaultNamespace("block/" + overlay)), state -> tint);
    }

    public @Nullable FluidStateModelSet getFluidStateModelSet() { return fluidStateModelSet; }
}
