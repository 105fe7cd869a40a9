// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.block;

public class GlazedTerracottaBlock extends Block {
    public GlazedTerracottaBlock(Properties properties) { super(properties); }
}
