// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;

import org.jetbrains.annotations.Nullable;

/** The models that mods give their fluids; the client bakes them with its own. */
public final class FluidRenderingRegistry {
    private static final Map<Fluid, FluidModel.Unbaked> MODELS = new ConcurrentHashMap<>();

    private FluidRenderingRegistry() {}

    public static void register(Fluid fluid, FluidModel.Unbaked model) { MODELS.put(fluid, model); }

    public static @Nullable FluidModel.Unbaked get(Fluid fluid) { return MODELS.get(fluid); }
}
