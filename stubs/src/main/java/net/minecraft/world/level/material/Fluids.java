// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.material;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Fluids {
    private Fluids() {}

    public static final Fluid EMPTY = register("empty", new Fluid());
    public static final Fluid FLOWING_WATER = register("flowing_water", withBlock(() -> Blocks.WATER));
    public static final Fluid WATER = register("water", withBlock(() -> Blocks.WATER));
    public static final Fluid FLOWING_LAVA = register("flowing_lava", withBlock(() -> Blocks.LAVA));
    public static final Fluid LAVA = register("lava", withBlock(() -> Blocks.LAVA));

    static {
        BuiltInRegistries.FLUID.bindTag(FluidTags.WATER, List.of(WATER, FLOWING_WATER));
        BuiltInRegistries.FLUID.bindTag(FluidTags.LAVA, List.of(LAVA, FLOWING_LAVA));
    }

    private static Fluid withBlock(java.util.function.Supplier<Block> block) {
        return new Fluid() {
            // Gives the block's default state for any fluid state; Minecraft sets the block's
            // level from the fluid's amount.
            @Override protected BlockState createLegacyBlock(FluidState state) { return block.get().defaultBlockState(); }
        };
    }

    private static Fluid register(String name, Fluid fluid) { return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), fluid); }
}
