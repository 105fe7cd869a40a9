package net.bravara.delightful.fabric.common;

/**
 * Fabric stand-ins for the Forge hooks used by the ported code.
 */
public final class ForgeHooks {

    private ForgeHooks() {}

    /** Crop growth hooks: no-ops that keep the default result. */
    public static boolean onCropsGrowPre(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, boolean def) {
        // The default result is always returned, so growth is never vetoed.
        return def;
    }
    public static void onCropsGrowPost(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {}

    // True when the entity is in water or lava.
    public static boolean isInFluidType(net.minecraft.world.entity.Entity entity) {
        // Only water and lava count. An entity in any other fluid reports false.
        return entity.getFluidHeight(net.minecraft.tags.FluidTags.WATER) > 0.0
            || entity.getFluidHeight(net.minecraft.tags.FluidTags.LAVA) > 0.0;
    }

    public static boolean isAreaLoaded(net.minecraft.world.level.LevelReader level, net.minecraft.core.BlockPos pos, int radius) {
        // Checks the cube from pos minus radius to pos plus radius on each axis. Radius 0 checks
        // only pos itself.
        return level.hasChunksAt(pos.offset(-radius, -radius, -radius), pos.offset(radius, radius, radius));
    }

    /** Only water fluids hydrate. */
    public static boolean canBeHydrated(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.BlockGetter getter,
            net.minecraft.core.BlockPos pos, net.minecraft.world.level.material.FluidState fluid, net.minecraft.core.BlockPos blockPos) {
        // Only the fluid decides. The state, getter and both positions are ignored.
        return fluid.is(net.minecraft.tags.FluidTags.WATER);
    }
}
