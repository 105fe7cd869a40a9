// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** The block form of a fluid. */
public class LiquidBlock extends Block {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties.noCollision());
        this.fluid = fluid;
    }

    @Override public FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
}
