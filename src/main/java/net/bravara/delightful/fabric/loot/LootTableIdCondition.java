package net.bravara.delightful.fabric.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jetbrains.annotations.NotNull;

/**
 * Loot condition, registered as {@code delightful:loot_table_id}, that matches when the loot
 * table being rolled has the given id.
 */
public record LootTableIdCondition(Identifier targetLootTableId) implements LootItemCondition
{
    public static final MapCodec<LootTableIdCondition> CODEC = RecordCodecBuilder.mapCodec(
        inst -> inst.group(
            Identifier.CODEC.fieldOf("loot_table_id").forGetter(LootTableIdCondition::targetLootTableId)
        ).apply(inst, LootTableIdCondition::new)
    );

    /**
     * Registration runs in the class initializer. Calling register() during mod initialization
     * ensures the type exists before any loot condition JSON naming it is parsed.
     */
    public static final MapCodec<LootTableIdCondition> TYPE = Registry.register(
        BuiltInRegistries.LOOT_CONDITION_TYPE,
        Identifier.fromNamespaceAndPath("delightful", "loot_table_id"),
        CODEC
    );

    /** Calling this loads the class, which registers {@code TYPE}. */
    public static void register() { }

    @Override
    public @NotNull MapCodec<? extends LootItemCondition> codec()
    {
        return CODEC;
    }

    @Override
    public boolean test(LootContext context)
    {
        // Compares against the table GlobalLootModifiers is currently applying modifiers for
        return this.targetLootTableId.equals(GlobalLootModifiers.currentTableId());
    }
}
