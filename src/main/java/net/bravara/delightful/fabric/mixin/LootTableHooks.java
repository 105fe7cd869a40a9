/*
 * Mixin into LootTable that takes the list getRandomItems(LootContext) is about to return. It
 * returns instead whatever GlobalLootModifiers.modify gives for this table, that loot and the same
 * context.
 */
package net.bravara.delightful.fabric.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.bravara.delightful.fabric.loot.GlobalLootModifiers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * hands every roll's loot to the global loot modifiers.
 */
@Mixin(LootTable.class)
public abstract class LootTableHooks {
    @ModifyReturnValue(method = "getRandomItems(Lnet/minecraft/world/level/storage/loot/LootContext;)Lit/unimi/dsi/fastutil/objects/ObjectArrayList;", at = @At("RETURN"))
    private ObjectArrayList<ItemStack> delightful$modifyLoot(ObjectArrayList<ItemStack> loot, LootContext context) {
        // The cast through Object is needed because the compiler sees this as the mixin class, not
        // as the LootTable it is merged into.
        return GlobalLootModifiers.modify((LootTable) (Object) this, loot, context);
    }
}
