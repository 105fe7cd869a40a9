package net.bravara.delightful.fabric.common;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Fabric stand-in for Forge's {@code ItemNameBlockItem}: a block item whose name uses the item
 * description prefix.
 */
public class ItemNameBlockItem extends BlockItem {

    public ItemNameBlockItem(Block block, Item.Properties properties) {
        // The prefix is set on the properties before they reach the BlockItem constructor.
        super(block, properties.useItemDescriptionPrefix());
    }
}
