/*
 * Runs the mod layer once as a plain program. An item is queued on a DeferredRegister, made real
 * by flushAll and turned into a stack. A server is then built, and its selected packs and loaded
 * recipe ids are printed. Last, a LivingEntity is hurt while a LivingHurtEvent listener on the
 * Forge bus halves the damage. knife.get() is only read after the flush, because
 * DeferredRegisterTest shows that reading it earlier throws IllegalStateException.
 */
package net.bravara.delightful.fabric.example;

import net.bravara.delightful.fabric.MinecraftForge;
import net.bravara.delightful.fabric.event.entity.living.LivingHurtEvent;
import net.bravara.delightful.fabric.eventbus.Buses;
import net.bravara.delightful.fabric.registries.DeferredRegister;
import net.bravara.delightful.fabric.registries.ForgeRegistries;
import net.bravara.delightful.fabric.registries.RegistryObject;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The game's part, once: declares an item and flushes it, builds a stack, starts a server (a data
 * reload) and hurts an entity while a listener halves the damage.
 */
public final class Example {
    public static void main(String[] args) {
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "delightful");
        RegistryObject<Item> knife = items.register("example_knife", () -> new Item(new Item.Properties().durability(250)));
        items.register(Buses.MOD);
        DeferredRegister.flushAll();
        Item.buildDefaultComponents();
        ItemStack stack = new ItemStack(knife.get());
        System.out.println("item " + knife.getId() + ": " + knife.get().getDescriptionId() + ", stack " + stack
                + ", damageable " + stack.isDamageableItem());

        MinecraftServer server = new MinecraftServer();
        System.out.println("packs " + server.getPackRepository().getSelectedIds() + ", recipes loaded "
                + server.reloadableRegistries().lookup().lookupOrThrow(Registries.RECIPE).listElements().map(r -> r.key().identifier()).toList());
        // Halves every hurt amount, so the 8 passed below reaches the entity as 4, and the printed
        // health should drop from 20 to 16.
        MinecraftForge.EVENT_BUS.addListener(LivingHurtEvent.class, event -> event.setAmount(event.getAmount() / 2));
        LivingEntity entity = new LivingEntity(server.overworld());
        boolean hurt = entity.hurtServer(server.overworld(), new DamageSource("generic"), 8.0F);
        System.out.println("hurt " + hurt + " by 8, health 20 -> " + entity.getHealth());
    }
}
