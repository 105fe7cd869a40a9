package net.bravara.delightful.fabric.food;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

/**
 * Keeps food effects as suppliers that are resolved only when read, and patches the
 * {@link Consumable} component of food items that carry such effects.
 */
public final class LazyFoodEffects
{
    /**
     * The effects as registered, each a supplier with its probability, plus whether the food asked
     * for a shorter consume time.
     */
    private record Pending(List<Pair<Supplier<MobEffectInstance>, Float>> effects, boolean fast) { }

    /**
     * Keyed by identity: {@link FoodProperties} compares by value, and foods with equal values
     * must not share an entry.
     */
    private static final Map<FoodProperties, Pending> PENDING = Collections.synchronizedMap(
        new IdentityHashMap<>());

    private LazyFoodEffects() { }

    public static void register(FoodProperties built, List<Pair<Supplier<MobEffectInstance>, Float>> effects, boolean fast)
    {
        // List.copyOf snapshots the caller's list, so later changes to it have no effect here.
        // Registering the same FoodProperties instance again replaces its earlier entry.
        PENDING.put(built, new Pending(List.copyOf(effects), fast));
    }

    /** Resolved effects; empty when none were registered for this food. Null suppliers and results are skipped. */
    public static List<Pair<MobEffectInstance, Float>> effects(FoodProperties food)
    {
        var pending = PENDING.get(food);

        if (pending == null)
            return List.of();

        var out = new ArrayList<Pair<MobEffectInstance, Float>>(pending.effects().size());

        for (var pair : pending.effects())
        {
            // Suppliers are called on every read and nothing is cached, so a supplier that is not
            // ready yet can still succeed on a later call.
            var instance = pair.getFirst() != null ? pair.getFirst().get() : null;

            if (instance != null)
                out.add(Pair.of(instance, pair.getSecond()));
        }

        return out;
    }

    /**
     * Returns {@code base} with the resolved effects appended as
     * {@link ApplyStatusEffectsConsumeEffect}s; fast foods that eat with the default time get a
     * 0.8s consume time instead.
     */
    public static Consumable consumable(FoodProperties food, Consumable base)
    {
        var pending = PENDING.get(food);

        if (pending == null)
            return base;

        // Copied so that base is left unchanged. The food's effects are appended after the
        // consumable's existing effects.
        var onConsume = new ArrayList<>(base.onConsumeEffects());

        for (var effect : effects(food))
            onConsume.add(new ApplyStatusEffectsConsumeEffect(effect.getFirst(), effect.getSecond()));

        // Only an eating animation at exactly the default consume time is shortened. An explicitly
        // set time, or a drinking animation, is kept.
        boolean fast = pending.fast()
            && base.animation() == ItemUseAnimation.EAT
            && base.consumeSeconds() == Consumables.DEFAULT_FOOD.consumeSeconds();

        return new Consumable(
            fast ? 0.8F : base.consumeSeconds(),
            base.animation(),
            base.sound(),
            base.hasConsumeParticles(),
            onConsume);
    }

    /**
     * Sets the {@code CONSUMABLE} component of every item whose food has registered effects,
     * starting from its existing consumable or the default food one.
     */
    public static void registerComponentResolution()
    {
        DefaultItemComponentEvents.MODIFY.register(context -> {
            for (var item : BuiltInRegistries.ITEM)
            {
                var food = item.components().get(DataComponents.FOOD);

                // The lookup is by identity, so the FOOD component on the item must be the very
                // instance that was passed to register.
                if (food != null && PENDING.containsKey(food))
                {
                    // Items without their own consumable start from the default food one, which
                    // then gets the effects appended.
                    var base = item.components()
                        .getOrDefault(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD);

                    context.modify(item, builder -> builder.set(
                        DataComponents.CONSUMABLE, consumable(food, base)));
                }
            }
        });
    }
}
