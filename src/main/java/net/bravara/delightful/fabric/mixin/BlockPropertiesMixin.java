/*
 * the HEAD and RETURN hooks bracket each call to effectiveDrops and effectiveDescriptionId, so a
 * borrowed registration key sits in id only while that one call runs. suppliedId is the state the
 * two hooks share, and it records whether the key came from the HEAD hook rather than from the
 * caller.
 */
package net.bravara.delightful.fabric.mixin;

import net.bravara.delightful.fabric.registries.RegistrationContext;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * supplies the block key currently being registered while the properties
 * need one, and clears it again afterwards.
 */
@Mixin(BlockBehaviour.Properties.class)
public abstract class BlockPropertiesMixin {
    /**
     * vanilla id field; when the caller has set it, neither hook changes it.
     */
    @Shadow @Nullable
    private ResourceKey<Block> id;

    /**
     * true only between a HEAD hook that filled id and the matching RETURN hook.
     */
    @Unique private boolean delightful$suppliedId;

    @Inject(
            method = { "effectiveDrops", "effectiveDescriptionId" },
            at = @At("HEAD")
    )
    private void delightful$supplyRegistryKey(CallbackInfoReturnable<?> cir) {
        // a caller-set id is kept and the flag stays false, so the RETURN hook will not clear it.
        if (this.id == null) {
            this.id = RegistrationContext.currentKey(Registries.BLOCK);
            // with no key in progress id stays null and the flag false, and the RETURN hook then
            // does nothing.
            this.delightful$suppliedId = this.id != null;
        }
    }

    @Inject(
            method = { "effectiveDrops", "effectiveDescriptionId" },
            at = @At("RETURN")
    )
    private void delightful$takeRegistryKeyBack(CallbackInfoReturnable<?> cir) {
        // clearing only a borrowed id keeps a caller's key; resetting the flag lets the next call
        // borrow a fresh key.
        if (this.delightful$suppliedId) {
            this.id = null;
            this.delightful$suppliedId = false;
        }
    }
}
