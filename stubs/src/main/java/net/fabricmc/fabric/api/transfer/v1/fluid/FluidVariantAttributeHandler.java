// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

/** A fluid's name, light and bucket sounds; the defaults are those of a plain fluid. */
public interface FluidVariantAttributeHandler {
    default Component getName(FluidVariant variant) {
        return Component.translatable(variant.getFluid().defaultFluidState().createLegacyBlock().getBlock().getDescriptionId());
    }

    default int getLightEmission(FluidVariant variant) { return 0; }

    default Optional<SoundEvent> getFillSound(FluidVariant variant) { return Optional.empty(); }

    default Optional<SoundEvent> getEmptySound(FluidVariant variant) { return Optional.empty(); }
}
