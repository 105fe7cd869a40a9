/*
 * applies the same borrow-and-return of the registration key as the block properties hooks, here
 * around itemIdOrThrow, so an item id can be derived during registration without the caller
 * setting it. the HEAD hook fills id only when it is null and records that in suppliedId. the
 * RETURN hook clears only what it filled. the class also reports whether the description id is
 * still the vanilla default.
 */
package net.bravara.delightful.fabric.mixin;

import net.bravara.delightful.fabric.registries.DelightfulItemProperties;
import net.bravara.delightful.fabric.registries.RegistrationContext;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.DependantName;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.Properties.class)
public abstract class ItemPropertiesMixin implements DelightfulItemProperties {
    @Shadow
    @Nullable
    private ResourceKey<Item> id;

    @Shadow
    private DependantName<Item, String> descriptionId;

    /**
     * default description id, compared by reference in delightful$hasDefaultDescription.
     */
    @Shadow
    @Final
    private static DependantName<Item, String> ITEM_DESCRIPTION_ID;

    /**
     * true only between a HEAD hook that filled id and the matching RETURN hook.
     */
    @Unique private boolean delightful$suppliedId;

    @Inject(method = "itemIdOrThrow", at = @At("HEAD"))
    private void delightful$supplyRegistryKey(CallbackInfoReturnable<ResourceKey<Item>> cir) {
        // an id passed in by the caller is what itemIdOrThrow returns, unchanged.
        if (this.id == null) {
            this.id = RegistrationContext.currentKey(Registries.ITEM);
            this.delightful$suppliedId = this.id != null;
        }
    }

    @Inject(method = "itemIdOrThrow", at = @At("RETURN"))
    private void delightful$takeRegistryKeyBack(CallbackInfoReturnable<ResourceKey<Item>> cir) {
        // sets id back to null so the properties do not keep the borrowed key after the call.
        if (this.delightful$suppliedId) {
            this.id = null;
            this.delightful$suppliedId = false;
        }
    }

    @Override
    public boolean delightful$hasDefaultDescription() {
        // reference comparison: true only while descriptionId is the very default instance, so any
        // other assigned value, even an equal one, counts as custom.
        return this.descriptionId == ITEM_DESCRIPTION_ID;
    }
}
