/*
 * Defines two loot modifier types under the farmersdelight namespace: one appends a fixed item
 * stack to rolled loot, the other removes every stack of one item and, only if any were removed,
 * appends another. Each codec begins with codecStart, which supplies the conditions passed to the
 * constructor, and adds its own item and count fields. Both modifiers route the added stack
 * through addSplit, so no added stack goes over the item's max size. register must run before
 * GlobalLootModifiers loads modifier files, because entries whose type has no registered codec are
 * skipped there.
 */
package net.bravara.delightful.fabric.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jetbrains.annotations.NotNull;

/**
 * Ports of the Farmer's Delight global loot modifier types {@code farmersdelight:add_item} and
 * {@code farmersdelight:replace_item}.
 */
public final class FarmersDelightLootModifiers
{
    private FarmersDelightLootModifiers() { }

    public static void register()
    {
        // The type ids must match the "type" field in the modifier JSON files, which load looks up
        // in GlobalLootModifiers' codec map.
        GlobalLootModifiers.registerType(
            Identifier.fromNamespaceAndPath("farmersdelight", "add_item"), AddItem.CODEC);

        GlobalLootModifiers.registerType(
            Identifier.fromNamespaceAndPath("farmersdelight", "replace_item"), ReplaceItem.CODEC);
    }

    /** Appends the stack, split into max-size stacks when it does not stay below one. */
    static void addSplit(ObjectArrayList<ItemStack> loot, ItemStack stack)
    {
        // A count below the max is added as one stack. Otherwise it is split: with a max of 64, a
        // count of 130 becomes 64, 64 and 2, and a count of exactly 64 becomes one copy of 64.
        if (stack.getCount() < stack.getMaxStackSize())
        {
            loot.add(stack);
        }
        else
        {
            int remaining = stack.getCount();

            while (remaining > 0)
            {
                // Each part is a copy of the input stack, so it keeps the same item and components
                // and only its count differs.
                var part = stack.copy();
                part.setCount(Math.min(remaining, stack.getMaxStackSize()));
                // Subtracting the part's clamped count ensures the loop ends after the last
                // partial stack.
                remaining -= part.getCount();
                loot.add(part);
            }
        }
    }

    /** Adds an item to the loot: item plus optional count, defaulting to 1. */
    public static final class AddItem extends LootModifier
    {
        /**
         * The item is read by registry name; "count" may be omitted and then defaults to 1.
         */
        public static final Codec<AddItem> CODEC =
            RecordCodecBuilder.create(inst -> codecStart(inst).and(
                BuiltInRegistries.ITEM.byNameCodec()
                    .fieldOf("item").forGetter(m -> m.item))
                .and(Codec.INT
                    .optionalFieldOf("count", 1)
                    .forGetter(m -> m.count))
                .apply(inst, AddItem::new));

        private final Item item;
        private final int count;

        AddItem(LootItemCondition[] conditions, Item item, int count)
        {
            super(conditions);
            this.item = item;
            this.count = count;
        }

        @Override
        protected @NotNull
        ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                           net.minecraft.world.level.storage.loot.LootContext context)
        {
            // A new stack is built on each roll, so stacks from earlier rolls never share an
            // instance.
            addSplit(generatedLoot, new ItemStack(this.item, this.count));
            return generatedLoot;
        }

        @Override
        public Codec<? extends IGlobalLootModifier> codec()
        {
            return CODEC;
        }
    }

    /** Removes every stack of one item from the loot and, where there was any, adds another item. */
    public static final class ReplaceItem extends LootModifier
    {
        /**
         * "count" belongs to the added item; every stack of the removed item is dropped whatever
         * its count.
         */
        public static final Codec<ReplaceItem> CODEC =
            RecordCodecBuilder.create(inst -> codecStart(inst).and(
                BuiltInRegistries.ITEM.byNameCodec()
                    .fieldOf("removed_item").forGetter(m -> m.removedItem))
                .and(BuiltInRegistries.ITEM.byNameCodec()
                    .fieldOf("added_item").forGetter(m -> m.addedItem))
                .and(Codec.INT
                    .optionalFieldOf("count", 1)
                    .forGetter(m -> m.addedCount))
                .apply(inst, ReplaceItem::new));

        private final Item removedItem;
        private final Item addedItem;
        private final int addedCount;

        ReplaceItem(LootItemCondition[] conditions, Item removedItem, Item addedItem, int addedCount)
        {
            super(conditions);
            this.removedItem = removedItem;
            this.addedItem = addedItem;
            this.addedCount = addedCount;
        }

        @Override
        protected @NotNull
        ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                           net.minecraft.world.level.storage.loot.LootContext context)
        {
            // The added count is fixed. It does not depend on how many removed stacks there were,
            // but nothing is added when there were none.
            var added = new ItemStack(this.addedItem, this.addedCount);

            // removeIf returns true only when at least one stack matched, which is what keeps loot
            // without the removed item unchanged.
            if (generatedLoot.removeIf(stack -> stack.is(this.removedItem)))
                addSplit(generatedLoot, added);

            return generatedLoot;
        }

        @Override
        public Codec<? extends IGlobalLootModifier> codec()
        {
            return CODEC;
        }
    }
}
