// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    /** Whether every chunk from one corner to the other is loaded. */
    boolean hasChunksAt(BlockPos from, BlockPos to);
}
