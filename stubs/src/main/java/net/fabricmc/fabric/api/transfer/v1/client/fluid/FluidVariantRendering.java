// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.transfer.v1.client.fluid;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.FluidStateModelSet;
import net.minecraft.world.level.material.FluidState;

public final class FluidVariantRendering {
    private FluidVariantRendering() {}

    /** The tint of the fluid's model; white when no models are baked. */
    public static int getColor(FluidVariant variant) {
        FluidStateModelSet models = Minecraft.getInstance().getModelManager().getFluidStateModelSet();
        FluidState state = variant.getFluid().defaultFluidState();
        return models == null ? -1 : models.get(state).tint().applyAsInt(state);
    }
}
