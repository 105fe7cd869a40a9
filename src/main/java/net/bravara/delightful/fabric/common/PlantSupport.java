/*
 * Decides whether a soil block can support a plant of a given PlantType. The two rich-soil blocks
 * are recognised by registry key and answered by fixed type rules first, so the caller's
 * mayPlaceOn predicate is never tried for them. For any other block the predicate is tested first,
 * and only if it rejects does a per-type substrate rule decide.
 */
package net.bravara.delightful.fabric.common;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Stand-in for Forge's {@code PlantType} and {@code canSustainPlant}. Each crop's {@code mayPlaceOn} predicate
 * calls {@link #canSustainPlant(BlockState, LevelReader, BlockPos, PlantType, Predicate)} with its plant type and
 * its own placement check; the rich-soil registry names special-case the soil variants.
 */
public final class PlantSupport {

    private PlantSupport() {}

    /** The substrate types the ported crops ask about. */
    public enum PlantType { PLAINS, DESERT, BEACH, CAVE, WATER, NETHER, CROP }

    private static final Identifier RICH_SOIL = Identifier.fromNamespaceAndPath("farmersdelight", "rich_soil");
    private static final Identifier RICH_SOIL_FARMLAND = Identifier.fromNamespaceAndPath("farmersdelight", "rich_soil_farmland");

    public static boolean canSustainPlant(BlockState soil, LevelReader level, BlockPos soilPos,
                                          PlantType type, Predicate<BlockState> mayPlaceOn) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(soil.getBlock());
        // Rich soil accepts PLAINS, DESERT, BEACH and CAVE and rejects CROP, NETHER and WATER.
        if (RICH_SOIL.equals(id)) return type != PlantType.CROP && type != PlantType.NETHER && type != PlantType.WATER;
        // Rich soil farmland accepts only CROP and PLAINS.
        if (RICH_SOIL_FARMLAND.equals(id)) return type == PlantType.CROP || type == PlantType.PLAINS;

        // The plant's own placement check is tried before the plant-type rules.
        if (mayPlaceOn.test(soil)) return true;

        // The switch covers every PlantType constant, so adding a constant will not compile until
        // it has a rule here.
        return switch (type) {
            case PLAINS -> soil.is(BlockTags.SUBSTRATE_OVERWORLD) || soil.getBlock() == Blocks.FARMLAND;
            case DESERT -> soil.is(BlockTags.SAND) || soil.getBlock() == Blocks.TERRACOTTA
                    || soil.getBlock() instanceof net.minecraft.world.level.block.GlazedTerracottaBlock;
            case BEACH -> {
                boolean isBeach = soil.is(BlockTags.SUBSTRATE_OVERWORLD) || soil.is(BlockTags.SAND);
                // A beach substrate and nearby water are both needed. The four horizontal
                // neighbours are scanned, and the loop stops at the first one holding frosted ice
                // or a water fluid.
                boolean hasWater = false;
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    BlockState state = level.getBlockState(soilPos.relative(direction));
                    FluidState fluidState = level.getFluidState(soilPos.relative(direction));
                    hasWater |= state.is(Blocks.FROSTED_ICE) || fluidState.is(FluidTags.WATER);
                    if (hasWater) break;
                }
                yield isBeach && hasWater;
            }
            // For CAVE, any block whose top face is sturdy counts, whatever it is made of.
            case CAVE -> soil.isFaceSturdy(level, soilPos, Direction.UP);
            // WATER plants need water or an ice block as soil, with no fluid in the block directly
            // above.
            case WATER -> (soil.is(Blocks.WATER) || soil.getBlock() instanceof net.minecraft.world.level.block.IceBlock)
                    && level.getFluidState(soilPos.relative(Direction.UP)).isEmpty();
            case NETHER -> soil.getBlock() == Blocks.SOUL_SAND;
            case CROP -> soil.is(Blocks.FARMLAND);
        };
    }
}
