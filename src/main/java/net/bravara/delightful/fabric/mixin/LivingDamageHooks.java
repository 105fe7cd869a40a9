/*
 * each hook posts to the shared event bus and acts on the event as returned by post. the attack
 * hook can stop hurtServer at its head, and the hurt hook can lower or zero the amount before
 * actuallyHurt runs. the finish hook wraps the finishUsingItem call in completeUsingItem and hands
 * back the stack the event reports.
 */
package net.bravara.delightful.fabric.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.bravara.delightful.fabric.MinecraftForge;
import net.bravara.delightful.fabric.event.entity.living.LivingAttackEvent;
import net.bravara.delightful.fabric.event.entity.living.LivingEntityUseItemEvent;
import net.bravara.delightful.fabric.event.entity.living.LivingHurtEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * bridges {@link LivingAttackEvent} (cancelable pre-damage),
 * {@link LivingHurtEvent} (raw-amount reduction) and the item use finish
 * event onto living entities; players get the attack event from
 * {@link PlayerDamageHooks}.
 */
@Mixin(LivingEntity.class)
public abstract class LivingDamageHooks {
    @Shadow
    public abstract int getUseItemRemainingTicks();

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void delightful$livingAttack(
            ServerLevel level,
            DamageSource source,
            float amount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self instanceof Player) return; // posted by the Player hook instead.

        // a cancelled event makes hurtServer return false without running vanilla, so neither
        // damage nor the hurt event follows.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(self, source, amount)).isCanceled())
            cir.setReturnValue(false);
    }

    @WrapMethod(method = "actuallyHurt")
    private void delightful$livingHurt(
            ServerLevel level,
            DamageSource source,
            float amount,
            Operation<Void> original
    )
    {
        // damage the entity is immune to skips the event, and vanilla then gets the unchanged
        // amount.
        if (!((LivingEntity) (Object) this).isInvulnerableTo(level, source)) {
            LivingHurtEvent event = MinecraftForge.EVENT_BUS.post(new LivingHurtEvent((LivingEntity) (Object) this, source, amount));
            // cancel and a non-positive result both skip vanilla; e.g. a listener turning 4.0 into
            // 0.0 stops the call, while 4.0 into 2.5 passes 2.5 on.
            amount = event.isCanceled() ? 0.0F : event.getAmount();
            if (amount <= 0.0F) return;
        }

        original.call(level, source, amount);
    }

    @WrapOperation(
            method = "completeUsingItem",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;finishUsingItem(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;)Lnet/minecraft/world/item/ItemStack;")
    )
    private ItemStack delightful$useItemFinish(ItemStack using, Level level, LivingEntity entity, Operation<ItemStack> original) {
        // copied before the call because finishing may shrink or change the stack; the event gets
        // it as it was.
        ItemStack copy = using.copy();
        // read before the call so the event sees the remaining ticks at the moment of finishing.
        int duration = this.getUseItemRemainingTicks();

        ItemStack result = original.call(using, level, entity);
        // the stack the event reports replaces vanilla's result as what completeUsingItem
        // receives.
        return MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(entity, copy, duration, result)).getResultStack();
    }
}
