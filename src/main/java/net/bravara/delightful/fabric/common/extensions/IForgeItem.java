/*
 * Default item behaviour that an item class can take on and override: durability checks, damage,
 * repair matching, enchantment lookup, attribute modifiers and fuel time. Each default either
 * returns its input unchanged or reads the stack's data components. An item that overrides nothing
 * is therefore governed by the values passed in and by the components on the stack.
 */
package net.bravara.delightful.fabric.common.extensions;

import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;

import org.jetbrains.annotations.Nullable;

public interface IForgeItem {
    default boolean isDamageable(ItemStack stack) { return true; }

    default boolean isDamaged(ItemStack stack) { return stack.getDamageValue() > 0; }

    /**
     * Returns the requested amount untouched and never calls onBroken; the entity may be null.
     */
    default <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, Consumer<Item> onBroken) {
        return amount;
    }

    /**
     * Follows isDamageable, so an override that makes isDamageable return false also makes this
     * false, unless this method is overridden too.
     */
    default boolean isRepairable(ItemStack stack) { return isDamageable(stack); }

    default boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        // A stack without a REPAIRABLE component matches no repair item.
        Repairable r = toRepair.get(DataComponents.REPAIRABLE);
        return r != null && r.isValidRepairItem(repair);
    }

    default int getEnchantmentLevel(ItemStack stack, Holder<Enchantment> enchantment) {
        // A missing ENCHANTMENTS component is read as ItemEnchantments.EMPTY instead of null, so
        // the lookup always has a set to query.
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
    }

    default Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(ItemStack stack, EquipmentSlot slot, Multimap<Holder<Attribute>, AttributeModifier> defaults) {
        return defaults;
    }

    /**
     * Gives -1 for every stack and every recipe type, including a null one.
     */
    default int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return -1;
    }
}
