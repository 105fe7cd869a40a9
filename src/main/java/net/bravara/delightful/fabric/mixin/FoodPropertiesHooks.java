/*
 * adds supplier-based effects and a fast flag to the vanilla food builder. both are collected on
 * the builder and handed to LazyFoodEffects, together with the FoodProperties that build returns.
 * effect and fast return the builder, so they chain with the vanilla builder calls.
 */
package net.bravara.delightful.fabric.mixin;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.bravara.delightful.fabric.food.LazyFoodEffects;
import net.bravara.delightful.fabric.food.LazyFoodEffectsBuilder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FoodProperties.Builder.class)
public abstract class FoodPropertiesHooks implements LazyFoodEffectsBuilder {
    /**
     * pairs each effect supplier with its probability in call order; the supplier is stored, not
     * called, and repeated effects are all kept.
     */
    @Unique
    private final List<Pair<Supplier<MobEffectInstance>, Float>> delightful$effects = new ArrayList<>();

    @Unique private boolean delightful$fast = false;

    @Override
    public FoodProperties.Builder effect(Supplier<MobEffectInstance> effect, float probability) {
        delightful$effects.add(Pair.of(effect, probability));
        // the cast through Object is needed because the compiler sees the mixin class, not the
        // builder it is merged into.
        return (FoodProperties.Builder) (Object) this;
    }

    @Override
    public FoodProperties.Builder fast() {
        delightful$fast = true;
        return (FoodProperties.Builder) (Object) this;
    }

    @Inject(method = "build", at = @At("RETURN"))
    private void delightful$attach(CallbackInfoReturnable<FoodProperties> cir) {
        // a builder with no added effects and no fast flag registers nothing, and each call to
        // build registers its result.
        if (!delightful$effects.isEmpty() || delightful$fast)
            LazyFoodEffects.register(cir.getReturnValue(), delightful$effects, delightful$fast);
    }
}
