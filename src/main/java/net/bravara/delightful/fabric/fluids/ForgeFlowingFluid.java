/*
 * Gives a plain Fluid its own FluidType, fetched from a supplier on every getFluidType call, so
 * the type need not exist yet when the fluid is constructed.
 */
package net.bravara.delightful.fabric.fluids;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

/**
 * A fluid that has its own FluidType.
 */
public class ForgeFlowingFluid extends Fluid {
    private final Supplier<? extends FluidType> fluidType;

    public ForgeFlowingFluid(Supplier<? extends FluidType> fluidType) {
        this.fluidType = fluidType;
    }

    public FluidType getFluidType() {
        return this.fluidType.get();
    }
}
