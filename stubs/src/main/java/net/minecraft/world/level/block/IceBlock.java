// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.block;

public class IceBlock extends Block {
    public IceBlock(Properties properties) { super(properties); }
}
