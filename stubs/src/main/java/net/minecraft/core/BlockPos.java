// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.core;

/**
 * A record here; in Minecraft BlockPos is a class that extends Vec3i.
 */
public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos relative(Direction direction) { return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ()); }

    public BlockPos above() { return relative(Direction.UP); }
}
