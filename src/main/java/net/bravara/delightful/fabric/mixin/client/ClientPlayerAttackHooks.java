package net.bravara.delightful.fabric.mixin.client;

import net.bravara.delightful.fabric.MinecraftForge;
import net.bravara.delightful.fabric.event.entity.living.LivingAttackEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Posts a {@code LivingAttackEvent} with zero damage whenever a player is hurt
 * on the client side, so client-side listeners see the attack too.
 */
@Mixin(Entity.class)
public abstract class ClientPlayerAttackHooks {
    /**
     * Runs at the start of hurtClient and never cancels, so the client's own hurt handling always
     * goes on after the event.
     */
    @Inject(method = "hurtClient", at = @At("HEAD"))
    private void delightful$clientPlayerAttack(DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        // The mixin applies to every Entity, so this check limits the event to players.
        if ((Object) this instanceof Player player) {
            // The result of post is ignored, so a listener cannot stop the client-side hurt from
            // here.
            MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player, source, 0f));
        }
    }
}
