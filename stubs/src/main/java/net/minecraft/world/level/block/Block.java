// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootTable;

public class Block extends BlockBehaviour implements ItemLike {
    /**
     * One state per block; Minecraft builds a state for each combination of the block's
     * properties.
     */
    private final BlockState defaultState = new BlockState(this);
    private final Optional<ResourceKey<LootTable>> drops;
    private final String descriptionId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.drops = properties.effectiveDrops();
        this.descriptionId = properties.effectiveDescriptionId();
    }

    public BlockState defaultBlockState() { return defaultState; }

    public String getDescriptionId() { return descriptionId; }

    public Optional<ResourceKey<LootTable>> getLootTable() { return drops; }

    public boolean hasCollision() { return hasCollision; }

    public float getDestroyTime() { return destroyTime; }

    public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
}
