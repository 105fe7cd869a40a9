/*
 * routes ItemStack durability, repair, damage, enchantment-level and attribute queries to
 * IForgeItem when the stack's item implements it, and leaves the vanilla path for other items. the
 * nested mixins carry the same checks into EnchantmentHelper, the repair recipe and the
 * grindstone. a static thread-local filled by the entity overload of hurtAndBreak passes the
 * entity to the level and player overload. the attribute hooks first collect the vanilla modifiers
 * into a multimap, then report only the set the item returns.
 */
package net.bravara.delightful.fabric.mixin;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.bravara.delightful.fabric.common.extensions.IForgeItem;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.RepairItemRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.apache.commons.lang3.function.TriConsumer;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackHooks {
    @Shadow
    public abstract boolean isEmpty();

    @Shadow
    public abstract Item getItem();

    @Shadow
    public abstract boolean isDamageableItem();

    /**
     * a vanilla false always stands; for an IForgeItem a vanilla true becomes false when the item
     * says so.
     */
    @ModifyReturnValue(method = "isDamageableItem", at = @At("RETURN"))
    private boolean delightful$isDamageable(boolean original) {
        return original && (!(this.getItem() instanceof IForgeItem forge) || forge.isDamageable((ItemStack) (Object) this));
    }

    /**
     * for an IForgeItem the item's answer replaces the vanilla one in either direction.
     */
    @ModifyReturnValue(method = "isValidRepairItem", at = @At("RETURN"))
    private boolean delightful$isValidRepairItem(boolean original, ItemStack repair) {
        return this.getItem() instanceof IForgeItem item ? item.isValidRepairItem((ItemStack) (Object) this, repair) : original;
    }

    /**
     * cancelling at HEAD skips vanilla for IForgeItem. the result is false whenever
     * isDamageableItem, including the hook above, says the stack is not damageable.
     */
    @Inject(method = "isDamaged", at = @At("HEAD"), cancellable = true)
    private void delightful$isDamaged(CallbackInfoReturnable<Boolean> cir) {
        if (this.getItem() instanceof IForgeItem forge)
            cir.setReturnValue(this.isDamageableItem() && forge.isDamaged((ItemStack) (Object) this));
    }

    /**
     * static, so one slot per thread is shared by all stacks; it holds the entity of the innermost
     * entity-overload hurtAndBreak.
     */
    @Unique
    private static final ThreadLocal<LivingEntity> delightful$hurtBy = new ThreadLocal<>();

    /**
     * saving and restoring the previous value handles nested calls, and finally restores it even
     * when the wrapped call throws.
     */
    @WrapMethod(method = "hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V")
    private void delightful$rememberEntity(int amount, LivingEntity entity, EquipmentSlot slot, Operation<Void> original) {
        LivingEntity previous = delightful$hurtBy.get();
        delightful$hurtBy.set(entity);
        try {
            original.call(amount, entity, slot);
        } finally {
            delightful$hurtBy.set(previous);
        }
    }

    /**
     * replaces the amount argument at method head, before vanilla uses it.
     */
    @ModifyVariable(
            method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V",
            at = @At("HEAD"),
            argsOnly = true
    )
    private int delightful$damageItem(int amount, int original, ServerLevel level, ServerPlayer player, Consumer<Item> onBroken) {
        if (!(this.getItem() instanceof IForgeItem forge))
            return amount;

        // the outer overload's entity wins over player, so a mob damaging its own stack is passed
        // as the mob even though player is null there.
        LivingEntity entity = delightful$hurtBy.get() != null ? delightful$hurtBy.get() : player;
        // with neither an entity nor a player, the vanilla amount is kept.
        return entity == null ? amount : forge.damageItem((ItemStack) (Object) this,amount, entity, onBroken);
    }

    @WrapMethod(method = "forEachModifier(Lnet/minecraft/world/entity/EquipmentSlot;Ljava/util/function/BiConsumer;)V")
    private void delightful$slotModifiers(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action, Operation<Void> original) {
        // items without IForgeItem report vanilla modifiers straight to the caller.
        if (!(this.getItem() instanceof IForgeItem forge)) {
            original.call(slot, action);
            return;
        }

        // LinkedHashMultimap keeps vanilla order and several modifiers per attribute, but stores
        // an identical attribute-modifier pair only once.
        Multimap<Holder<Attribute>, AttributeModifier> defaults = LinkedHashMultimap.create();
        // vanilla modifiers go into the multimap instead of to the caller; only what the item
        // returns reaches the action.
        original.call(slot, (BiConsumer<Holder<Attribute>, AttributeModifier>) defaults::put);

        forge.getAttributeModifiers((ItemStack) (Object) this, slot, defaults).forEach(action);
    }

    @WrapMethod(method = "forEachModifier(Lnet/minecraft/world/entity/EquipmentSlotGroup;Lorg/apache/commons/lang3/function/TriConsumer;)V")
    private void delightful$groupModifiers(EquipmentSlotGroup group, TriConsumer<Holder<Attribute>, AttributeModifier, ItemAttributeModifiers.Display> action, Operation<Void> original) {
        // only the MAINHAND group is rerouted, and every other group keeps the vanilla path.
        if (!(this.getItem() instanceof IForgeItem forge) || group != EquipmentSlotGroup.MAINHAND) {
            original.call(group, action);
            return;
        }

        Multimap<Holder<Attribute>, AttributeModifier> defaults = LinkedHashMultimap.create();
        // display per modifier id, so a returned modifier keeps the display vanilla gave it. two
        // vanilla modifiers with one id keep the later display.
        Map<Identifier, ItemAttributeModifiers.Display> displays = new HashMap<>();
        original.call(group, (TriConsumer<Holder<Attribute>, AttributeModifier, ItemAttributeModifiers.Display>) (attribute, modifier, display) -> {
            defaults.put(attribute, modifier);
            displays.put(modifier.id(), display);
        });

        // the group is queried as the single MAINHAND slot. a modifier with an id vanilla did not
        // report gets the default attribute-modifier display.
        forge.getAttributeModifiers((ItemStack) (Object) this, EquipmentSlot.MAINHAND, defaults)
                .forEach((attribute, modifier) -> action.accept(attribute, modifier, displays.getOrDefault(modifier.id(), ItemAttributeModifiers.Display.attributeModifiers())));
    }

    @Mixin(EnchantmentHelper.class)
    public static abstract class EnchantmentHelperHooks {
        @Inject(method = "getItemEnchantmentLevel", at = @At("HEAD"), cancellable = true)
        private static void delightful$itemEnchantmentLevel(Holder<Enchantment> enchantment, ItemInstance instance, CallbackInfoReturnable<Integer> cir) {
            // other ItemInstance kinds and items without IForgeItem fall through to vanilla.
            if (!(instance instanceof ItemStack stack) || !(stack.getItem() instanceof IForgeItem forge))
                return;

            // the item's level replaces vanilla's, including any level read from the stack's own
            // enchantments.
            cir.setReturnValue(forge.getEnchantmentLevel(stack, enchantment));
        }
    }

    @Mixin(RepairItemRecipe.class)
    public static abstract class RepairItemRecipeHooks {
        @ModifyReturnValue(method = "canCombine", at = @At("RETURN"))
        private static boolean delightful$isRepairable(boolean original, ItemStack first, ItemStack second) {
            // the result can only become stricter: the first stack's item can veto a vanilla
            // match, and the second stack is not asked.
            return original && (!(first.getItem() instanceof IForgeItem forge) || forge.isRepairable(first));
        }
    }

    @Mixin(GrindstoneMenu.class)
    public static abstract class GrindstoneHooks {
        /**
         * only the isDamageableItem call inside mergeItems is wrapped, so the grindstone treats a
         * non-repairable IForgeItem as undamageable there, while other callers still get the
         * stack's normal answer.
         */
        @WrapOperation(
                method = "mergeItems",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;isDamageableItem()Z")
        )
        private boolean delightful$isRepairable(ItemStack stack, Operation<Boolean> original) {
            return original.call(stack) && (!(stack.getItem() instanceof IForgeItem forge) || forge.isRepairable(stack));
        }
    }
}
