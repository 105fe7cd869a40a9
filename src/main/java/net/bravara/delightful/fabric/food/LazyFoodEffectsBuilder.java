package net.bravara.delightful.fabric.food;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;

/**
 * Methods added to {@code FoodProperties.Builder}; these defaults only run when the hooks that
 * implement them did not apply. See {@link LazyFoodEffects}.
 */
public interface LazyFoodEffectsBuilder
{
    /** The supplier is resolved when the effects are read, not when the food is built. */
    default FoodProperties.Builder effect(Supplier<MobEffectInstance> effect, float probability)
    {
        // Throwing here makes a food built without the hooks fail at build time rather than
        // silently lose its effects.
        throw new IllegalStateException("FoodPropertiesHooks did not apply");
    }

    /** Shortens the consume time to 0.8 seconds. */
    default FoodProperties.Builder fast()
    {
        // This fails for the same reason as effect: without the hooks, the fast flag would
        // otherwise be dropped.
        throw new IllegalStateException("FoodPropertiesHooks did not apply");
    }
}
