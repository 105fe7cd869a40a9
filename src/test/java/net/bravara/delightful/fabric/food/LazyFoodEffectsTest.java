/*
 * Checks that effects added through LazyFoodEffectsBuilder are read only when item components are
 * built. It also checks that those effects and fast() end up in the CONSUMABLE component of each
 * item using that food. The effect supplier still returns null when build() runs and is filled in
 * just before Item.buildDefaultComponents, so finding the effect in the expected list shows the
 * lookup happens late.
 */
package net.bravara.delightful.fabric.food;

import static net.bravara.delightful.fabric.common.CompostablesTest.item;
import static net.minecraft.core.component.DataComponents.CONSUMABLE;
import static net.minecraft.world.item.ItemUseAnimation.EAT;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import org.junit.jupiter.api.Test;

class LazyFoodEffectsTest {
    @Test
    void lazyEffectsAndFastBecomeTheConsumableOfTheItemWithThatFood() {
        // One-slot holder, so the supplier sees the instance that is set later.
        MobEffectInstance[] effect = {null};
        FoodProperties.Builder builder = new FoodProperties.Builder().nutrition(3);
        ((LazyFoodEffectsBuilder) builder).effect(() -> effect[0], 0.5F);
        ((LazyFoodEffectsBuilder) builder).effect(() -> null, 1F);
        ((LazyFoodEffectsBuilder) builder).fast();
        FoodProperties food = builder.build();
        var sound = Consumables.DEFAULT_FOOD.sound();
        Item fast = item("tb_fast_food", p -> new Item(p.food(food)));
        // This item brings its own 2-second Consumable; it keeps that time but still gets the
        // effects, while the fast item gets 0.8 seconds.
        Item timed = item("tb_timed_food", p -> new Item(p.food(food).component(CONSUMABLE, new Consumable(2F, EAT, sound, true, List.of()))));
        Item same = item("tb_equal_food", p -> new Item(p.food(new FoodProperties.Builder().nutrition(3).build())));
        effect[0] = new MobEffectInstance(Holder.direct(new MobEffect()), 100);
        Item.buildDefaultComponents();
        List<ConsumeEffect> effects = List.of(new ApplyStatusEffectsConsumeEffect(effect[0], 0.5F));
        assertEquals(new Consumable(0.8F, EAT, sound, true, effects), fast.components().get(CONSUMABLE));
        assertEquals(new Consumable(2F, EAT, sound, true, effects), timed.components().get(CONSUMABLE));
        assertSame(Consumables.DEFAULT_FOOD, same.components().get(CONSUMABLE));
        assertThrows(IllegalStateException.class, () -> new LazyFoodEffectsBuilder() {}.fast());
    }
}
