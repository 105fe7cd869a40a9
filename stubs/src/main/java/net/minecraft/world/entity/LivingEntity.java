// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    public LivingEntity(Level level) { super(level); }

    public float getHealth() { return health; }

    /**
     * This only stops health going below zero; the game's setHealth also caps it at the maximum
     * health.
     */
    public void setHealth(float health) { this.health = Math.max(0.0F, health); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return isInvulnerable(); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // This reports a hit even when actuallyHurt skips the damage, while the game's version
        // returns false for an invulnerable target.
        if (health <= 0.0F) return false;
        actuallyHurt(level, source, amount);
        return true;
    }

    public void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        if (!isInvulnerableTo(level, source)) setHealth(health - amount);
    }

    public void onEquippedItemBroken(Item item, EquipmentSlot slot) { setItemSlot(slot, ItemStack.EMPTY); }

    /** Starts using the main hand's stack for the given number of ticks. */
    public void startUsingItem(int ticks) {
        useItem = getItemBySlot(EquipmentSlot.MAINHAND);
        useItemRemaining = ticks;
    }

    public int getUseItemRemainingTicks() { return useItemRemaining; }

    /** Ends the use: the stack that the use leaves goes to the main hand. */
    public void completeUsingItem() {
        if (useItem.isEmpty()) return;
        setItemSlot(EquipmentSlot.MAINHAND, useItem.finishUsingItem(level(), this));
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }
}
