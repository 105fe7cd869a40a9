/*
 * Carries an attack's entity, damage source and amount as fixed values. Listeners can only stop
 * the attack, because isCancelable returns true and the class has no setter for the amount.
 */
package net.bravara.delightful.fabric.event.entity.living;

import net.bravara.delightful.fabric.eventbus.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Posted before a living entity takes damage; canceling it stops the attack.
 */
public class LivingAttackEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;
    private final float amount;

    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    /**
     * True here lets a listener's setCanceled stop later listeners; EventBusTest shows that only
     * cancelable events stop.
     */
    @Override
    public boolean isCancelable() { return true; }

    public LivingEntity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    public float getAmount() { return amount; }
}
