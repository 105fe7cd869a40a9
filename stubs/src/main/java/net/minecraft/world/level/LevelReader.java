// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    /** Whether every chunk from one corner to the other is loaded. */
    boolean hasChunksAt(BlockPos from, BlockPos to);
}
