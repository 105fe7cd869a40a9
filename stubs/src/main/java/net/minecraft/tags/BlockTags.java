// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}

    public static final TagKey<Block> SAND = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("sand"));
    public static final TagKey<Block> SUBSTRATE_OVERWORLD = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("substrate_overworld"));
}
