package net.bravara.delightful.fabric.fluids;

import net.minecraft.world.level.material.Fluid;

/**
 * An amount of one fluid, in millibuckets.
 */
public record FluidStack(Fluid fluid, int amount) {}
