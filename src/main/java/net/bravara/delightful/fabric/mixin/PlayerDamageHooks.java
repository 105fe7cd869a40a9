/*
 * hooks Player's own hurtServer and actuallyHurt, so players get the attack and hurt events that
 * the living hooks post for other entities. the break speed hook passes vanilla's dig speed
 * through an event whose listeners can change or cancel it.
 */
package net.bravara.delightful.fabric.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.bravara.delightful.fabric.MinecraftForge;
import net.bravara.delightful.fabric.event.entity.living.LivingAttackEvent;
import net.bravara.delightful.fabric.event.entity.living.LivingHurtEvent;
import net.bravara.delightful.fabric.event.entity.player.PlayerEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * same bridges as {@link LivingDamageHooks} for {@link Player}, plus the
 * break speed event.
 */
@Mixin(Player.class)
public abstract class PlayerDamageHooks {
    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void delightful$playerAttack(
            ServerLevel level,
            DamageSource source,
            float amount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // a cancelled event returns false from hurtServer before vanilla runs.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent((Player) (Object) this, source, amount)).isCanceled())
            cir.setReturnValue(false);
    }

    @WrapMethod(method = "actuallyHurt")
    private void delightful$playerHurt(
            ServerLevel level,
            DamageSource source,
            float amount,
            Operation<Void> original
    )
    {
        // as for other living entities, immune damage bypasses the event, and a cancelled or
        // non-positive amount skips vanilla entirely.
        if (!((LivingEntity) (Object) this).isInvulnerableTo(level, source)) {
            LivingHurtEvent event = MinecraftForge.EVENT_BUS.post(new LivingHurtEvent((Player) (Object) this, source, amount));
            amount = event.isCanceled() ? 0.0F : event.getAmount();
            if (amount <= 0.0F) return;
        }

        original.call(level, source, amount);
    }

    /**
     * vanilla's computed speed, after its own modifiers, is the starting speed listeners see.
     */
    @ModifyReturnValue(method = "getDestroySpeed", at = @At("RETURN"))
    private float delightful$breakSpeed(float speed, BlockState state) {
        // posted with a null position, because getDestroySpeed only receives the block state.
        PlayerEvent.BreakSpeed event = MinecraftForge.EVENT_BUS.post(
                new PlayerEvent.BreakSpeed((Player) (Object) this, state, speed, null)
        );
        // cancel yields -1.0, otherwise the listener's speed; e.g. vanilla 4.0 halved by a
        // listener returns 2.0.
        return event.isCanceled() ? -1.0F : event.getNewSpeed();
    }
}
