// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid fluid;

    /**
     * One state per fluid, with no amount or level as in Minecraft.
     */
    FluidState(Fluid fluid) { this.fluid = fluid; }

    public Fluid getType() { return fluid; }

    public boolean isEmpty() { return fluid == Fluids.EMPTY; }

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.FLUID.get(tag).map(set -> set.stream().anyMatch(h -> h.value() == fluid)).orElse(false);
    }

    public BlockState createLegacyBlock() { return fluid.createLegacyBlock(this); }
}
