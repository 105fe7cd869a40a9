/*
 * Base for loot modifiers gated by conditions. A subclass starts its codec with codecStart, which
 * reads the "conditions" list, and adds its own fields. It implements doApply, and the final apply
 * calls doApply only when every condition passes for the loot context.
 */
package net.bravara.delightful.fabric.loot;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jetbrains.annotations.NotNull;

/**
 * A loot modifier gated by loot conditions: it changes the loot only when every condition passes.
 */
public abstract class LootModifier implements IGlobalLootModifier {
    /**
     * Decodes the list into an array and encodes an array back through List.of. An empty list
     * gives an empty array, and then the loop in apply never returns early, so such a modifier
     * always applies.
     */
    private static final Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = LootItemCondition.DIRECT_CODEC.listOf()
            .xmap(list -> list.toArray(LootItemCondition[]::new), List::of);

    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    /** Starts a modifier's codec with its "conditions" field. */
    protected static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return instance.group(LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(modifier -> modifier.conditions));
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : this.conditions) {
            // Returns the loot list untouched at the first failing condition; the conditions after
            // it are never tested.
            if (!condition.test(context)) return generatedLoot;
        }
        return this.doApply(generatedLoot, context);
    }

    /**
     * Subclasses must not return null, and they get the same list that was passed to apply.
     */
    protected abstract @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
