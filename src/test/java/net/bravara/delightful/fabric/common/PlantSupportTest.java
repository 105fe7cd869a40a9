/*
 * Tests PlantSupport.canSustainPlant and several ForgeHooks and ForgeMod helpers on a ServerLevel
 * built with a null argument. The ok helper lists each PlantType the soil's default state sustains
 * at (0, 64, 0). The plant's own check is replaced by a predicate returning mayPlaceOn. Blocks
 * registered under the farmersdelight ids rich_soil and rich_soil_farmland exercise the rich soil
 * branch.
 */
package net.bravara.delightful.fabric.common;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.level.block.Blocks.*;
import org.junit.jupiter.api.*;
import net.bravara.delightful.fabric.common.PlantSupport.PlantType;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

class PlantSupportTest {
    final ServerLevel level = new ServerLevel(null);
    final BlockPos pos = new BlockPos(0, 64, 0);

    String ok(Block soil, boolean mayPlaceOn) {
        StringBuilder s = new StringBuilder();
        for (PlantType type : PlantType.values())
            if (PlantSupport.canSustainPlant(soil.defaultBlockState(), level, pos, type, st -> mayPlaceOn)) s.append(type).append(' ');
        return s.toString().trim();
    }

    static Block block(String name) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("farmersdelight", name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
    }

    @Test
    void richSoilAnswersBeforeThePlantsOwnCheck() {
        Block soil = block("rich_soil"), farmland = block("rich_soil_farmland");
        // Both soils give the same list for true and for false, so their answer comes before the
        // plant's own check.
        assertEquals("PLAINS DESERT BEACH CAVE", ok(soil, true));
        assertEquals("PLAINS DESERT BEACH CAVE", ok(soil, false));
        assertEquals("PLAINS CROP", ok(farmland, true));
        assertEquals("PLAINS CROP", ok(farmland, false));
    }

    @Test
    void eachPlantTypeHasItsSoils() {
        // With the plant's check passing, air is reported for every type.
        assertEquals("PLAINS DESERT BEACH CAVE WATER NETHER CROP", ok(AIR, true));
        assertEquals("PLAINS CAVE", ok(DIRT, false));
        assertEquals("PLAINS CAVE CROP", ok(FARMLAND, false));
        assertEquals("DESERT CAVE", ok(SAND, false));
        assertEquals("DESERT CAVE", ok(TERRACOTTA, false));
        assertEquals("DESERT CAVE", ok(WHITE_GLAZED_TERRACOTTA, false));
        assertEquals("CAVE NETHER", ok(SOUL_SAND, false));
        assertEquals("CAVE WATER", ok(ICE, false));
        assertEquals("WATER", ok(WATER, false));
        level.setBlock(pos.above(), WATER.defaultBlockState());
        // With water placed above, the water block no longer sustains a WATER plant.
        assertEquals("", ok(WATER, false));
        level.setBlock(pos.relative(Direction.WEST), WATER.defaultBlockState());
        // Water to the west adds BEACH for sand, while stone next to the same water stays CAVE
        // only.
        assertEquals("DESERT BEACH CAVE", ok(SAND, false));
        assertEquals("CAVE", ok(STONE, false));
        level.setBlock(pos.relative(Direction.WEST), FROSTED_ICE.defaultBlockState());
        // Frosted ice to the west also adds BEACH for dirt, even though the water is gone.
        assertEquals("PLAINS BEACH CAVE", ok(DIRT, false));
    }

    @Test
    void forgeHooksAndForgeMod() {
        assertFalse(ForgeHooks.onCropsGrowPre(level, pos, null, false));
        // onCropsGrowPre returns the default passed to it, false in one case and true in the
        // other.
        assertTrue(ForgeHooks.onCropsGrowPre(level, pos, null, true));
        LivingEntity entity = new LivingEntity(level);
        entity.setPos(pos);
        assertFalse(ForgeHooks.isInFluidType(entity));
        level.setBlock(pos, LAVA.defaultBlockState());
        // The entity's block counts as a fluid type when it holds lava and when it holds water,
        // and not before either is placed.
        assertTrue(ForgeHooks.isInFluidType(entity));
        level.setBlock(pos, WATER.defaultBlockState());
        assertTrue(ForgeHooks.isInFluidType(entity));
        assertTrue(ForgeHooks.isAreaLoaded(level, new BlockPos(8, 64, 8), 7));
        // Around (8, 64, 8) a radius of 7 counts as loaded and a radius of 8 does not.
        assertFalse(ForgeHooks.isAreaLoaded(level, new BlockPos(8, 64, 8), 8));
        assertTrue(ForgeHooks.canBeHydrated(null, level, pos, Fluids.FLOWING_WATER.defaultFluidState(), pos));
        // Flowing water hydrates and lava does not.
        assertFalse(ForgeHooks.canBeHydrated(null, level, pos, Fluids.LAVA.defaultFluidState(), pos));
        // The reach entries return the vanilla interaction range attributes themselves, not
        // copies.
        assertSame(Attributes.BLOCK_INTERACTION_RANGE, ForgeMod.BLOCK_REACH.get());
        assertSame(Attributes.ENTITY_INTERACTION_RANGE, ForgeMod.ENTITY_REACH.get());
    }
}
