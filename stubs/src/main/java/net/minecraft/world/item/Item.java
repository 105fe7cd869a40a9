// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.DependantName;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Util;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final DataComponentMap baseComponents;
    private DataComponentMap components;
    private final String descriptionId;

    public Item(Properties properties) {
        this.descriptionId = properties.effectiveDescriptionId();
        this.baseComponents = properties.components.build();
        this.components = this.baseComponents;
    }

    @Override public Item asItem() { return this; }

    public DataComponentMap components() { return components; }

    public String getDescriptionId() { return descriptionId; }

    /** Ends a use: a consumable is used up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // This only takes one from the stack. The game's version goes through the consumable's
        // onConsume, which also applies the food and effects and leaves a creative player's stack
        // whole.
        if (stack.has(DataComponents.CONSUMABLE)) stack.shrink(1);
        return stack;
    }

    /**
     * The game's step that builds every item's default components: each item starts again from its
     * properties, then Fabric's DefaultItemComponentEvents.MODIFY changes them.
     */
    public static void buildDefaultComponents() {
        for (Item item : BuiltInRegistries.ITEM) item.components = item.baseComponents;
        DefaultItemComponentEvents.MODIFY.invoker().modify((item, change) -> {
            DataComponentMap.Builder builder = DataComponentMap.builder().addAll(item.components);
            change.accept(builder);
            item.components = builder.build();
        });
    }

    @Override public String toString() {
        ResourceKey<Item> key = BuiltInRegistries.ITEM.getResourceKey(this).orElse(null);
        return key == null ? "Item[unregistered]" : key.identifier().toString();
    }

    public static class Properties {
        private static final DependantName<Item, String> BLOCK_DESCRIPTION_ID = key -> Util.makeDescriptionId("block", key.identifier());
        private static final DependantName<Item, String> ITEM_DESCRIPTION_ID = key -> Util.makeDescriptionId("item", key.identifier());
        /**
         * Only the stack size is set by default here, while the game's Properties start with its
         * common item components, such as rarity and empty enchantments.
         */
        private final DataComponentMap.Builder components = DataComponentMap.builder().set(DataComponents.MAX_STACK_SIZE, 64);
        @Nullable private ResourceKey<Item> id;
        private DependantName<Item, String> descriptionId = ITEM_DESCRIPTION_ID;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /** The game's constructors need the id: without one this throws. */
        public ResourceKey<Item> itemIdOrThrow() {
            if (id == null) throw new NullPointerException("Item id not set");
            return id;
        }

        protected String effectiveDescriptionId() { return descriptionId.get(itemIdOrThrow()); }

        public Properties useBlockDescriptionPrefix() {
            this.descriptionId = BLOCK_DESCRIPTION_ID;
            return this;
        }

        public Properties useItemDescriptionPrefix() {
            this.descriptionId = ITEM_DESCRIPTION_ID;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.set(type, value);
            return this;
        }

        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }

        public Properties durability(int maxDamage) {
            return component(DataComponents.MAX_DAMAGE, maxDamage).stacksTo(1).component(DataComponents.DAMAGE, 0);
        }

        public Properties repairable(Item repairItem) { return component(DataComponents.REPAIRABLE, new Repairable(java.util.List.of(repairItem))); }

        public Properties food(FoodProperties food) {
            return component(DataComponents.FOOD, food).component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD);
        }

        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }
    }
}
