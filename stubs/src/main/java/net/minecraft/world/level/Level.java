// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A world of blocks in chunks of 16 by 16 columns; placing a block loads its chunk. */
public abstract class Level implements LevelReader {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Always stores the block, marks its chunk loaded and returns true; Minecraft's setBlock
     * returns false for positions outside the build height.
     */
    public boolean setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        loadedChunks.add(chunk(pos.getX() >> 4, pos.getZ() >> 4));
        return true;
    }

    @Override public boolean hasChunksAt(BlockPos from, BlockPos to) {
        for (int x = from.getX() >> 4; x <= to.getX() >> 4; x++)
            for (int z = from.getZ() >> 4; z <= to.getZ() >> 4; z++)
                if (!loadedChunks.contains(chunk(x, z))) return false;
        return true;
    }

    private static long chunk(int x, int z) { return ((long) x << 32) ^ (z & 0xFFFFFFFFL); }
}
