// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    /** A condition object names its type under "condition"; the type's codec reads the rest. */
    Codec<LootItemCondition> DIRECT_CODEC = Codec.lazyInitialized(() ->
            BuiltInRegistries.LOOT_CONDITION_TYPE.byNameCodec().dispatch("condition", LootItemCondition::codec, codec -> codec));

    MapCodec<? extends LootItemCondition> codec();
}
