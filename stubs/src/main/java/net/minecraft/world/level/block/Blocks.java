// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    private Blocks() {}

    /**
     * Air gets only no collision here; Minecraft's air also has no loot table and is marked
     * replaceable.
     */
    public static final Block AIR = register("air", p -> new Block(p.noCollision()));
    public static final Block STONE = register("stone", p -> new Block(p.strength(1.5F)));
    public static final Block GRASS_BLOCK = register("grass_block", p -> new Block(p.strength(0.6F)));
    public static final Block DIRT = register("dirt", p -> new Block(p.strength(0.5F)));
    public static final Block SAND = register("sand", p -> new Block(p.strength(0.5F)));
    public static final Block RED_SAND = register("red_sand", p -> new Block(p.strength(0.5F)));
    public static final Block FARMLAND = register("farmland", p -> new Block(p.strength(0.6F)));
    public static final Block TERRACOTTA = register("terracotta", p -> new Block(p.strength(1.25F)));
    public static final Block WHITE_GLAZED_TERRACOTTA = register("white_glazed_terracotta", p -> new GlazedTerracottaBlock(p.strength(1.4F)));
    public static final Block ICE = register("ice", p -> new IceBlock(p.strength(0.5F)));
    public static final Block FROSTED_ICE = register("frosted_ice", p -> new IceBlock(p.strength(0.5F)));
    public static final Block SOUL_SAND = register("soul_sand", p -> new Block(p.strength(0.5F)));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p));
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p));

    static {
        // Tags are fixed here in code, while Minecraft fills block tags from data pack files when
        // it loads data.
        BuiltInRegistries.BLOCK.bindTag(BlockTags.SAND, List.of(SAND, RED_SAND));
        BuiltInRegistries.BLOCK.bindTag(BlockTags.SUBSTRATE_OVERWORLD, List.of(GRASS_BLOCK, DIRT));
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
    }
}
