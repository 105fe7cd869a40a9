// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.Fluid;

public final class FluidVariantAttributes {
    private static final FluidVariantAttributeHandler DEFAULT = new FluidVariantAttributeHandler() {};
    private static final Map<Fluid, FluidVariantAttributeHandler> HANDLERS = new ConcurrentHashMap<>();

    private FluidVariantAttributes() {}

    public static void register(Fluid fluid, FluidVariantAttributeHandler handler) { HANDLERS.put(fluid, handler); }

    /** The fluid's registered handler, or the plain one. */
    public static FluidVariantAttributeHandler getHandlerOrDefault(Fluid fluid) { return HANDLERS.getOrDefault(fluid, DEFAULT); }

    public static Component getName(FluidVariant variant) { return getHandlerOrDefault(variant.getFluid()).getName(variant); }

    public static int getLuminance(FluidVariant variant) { return getHandlerOrDefault(variant.getFluid()).getLightEmission(variant); }
}
