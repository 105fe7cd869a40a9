// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.world.level.material.Fluid;

public record FluidVariant(Fluid fluid) {
    public static FluidVariant of(Fluid fluid) { return new FluidVariant(fluid); }

    public Fluid getFluid() { return fluid; }
}
