// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.get(tag).map(set -> set.stream().anyMatch(h -> h.value() == block)).orElse(false);
    }

    /** A full block with collision holds up what stands on any of its faces. */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) { return block.hasCollision(); }

    public FluidState getFluidState() { return block.getFluidState(this); }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}"; }
}
