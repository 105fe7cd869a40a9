/*
 * Checks that global loot modifiers loaded from data change only the table they are indexed for.
 * The static block queues glm_a, glm_b and glm_c (stacks of 16) and flushes them before SERVER is
 * built, since static initializers run in source order. The server's tables and modifiers can
 * therefore name these items. roll then draws from one delightful table.
 */
package net.bravara.delightful.fabric.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.bravara.delightful.fabric.eventbus.Buses;
import net.bravara.delightful.fabric.registries.DeferredRegister;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.junit.jupiter.api.Test;

class GlobalLootModifiersTest {
    static {
        DeferredRegister<Item> items = DeferredRegister.create(Registries.ITEM, "delightful");
        for (String name : new String[] {"glm_a", "glm_b", "glm_c"}) items.register(name, () -> new Item(new Item.Properties().stacksTo(16)));
        items.register(Buses.MOD);
        DeferredRegister.flushAll();
    }

    static final MinecraftServer SERVER = new MinecraftServer();

    /** Rolls our table, as "count + item letter" per stack. */
    static String roll(String path) {
        // Scans all loot tables for delightful:path; orElseThrow fails the test if that table did
        // not load.
        LootTable table = SERVER.reloadableRegistries().lookup().lookupOrThrow(Registries.LOOT_TABLE).listElements()
                .filter(r -> r.key().identifier().toString().equals("delightful:" + path)).findFirst().orElseThrow().value();
        return table.getRandomItems(new LootContext(SERVER.overworld())).stream()
                .map(s -> s.getCount() + s.getItem().toString().replace("delightful:glm_", "")).toList().toString();
    }

    @Test
    void indexedModifiersChangeOnlyTheRollsOfTheirTable() {
        // glm_t: b, 2a, 3b; the overrides index replaces glm_old (+a) with add 40a (stacks of 16), bad, missing, b -> c
        assertEquals("[2a, 16a, 16a, 8a, 1c]", roll("glm_t"));
        assertEquals("[1b]", roll("glm_u"));
    }

    @Test
    void replaceItemAddsOnlyWhereTheRemovedItemWas() {
        Item a = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("delightful", "glm_a"));
        Item b = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("delightful", "glm_b"));
        // b is the item removed, a the one added, with count 1.
        var replace = new FarmersDelightLootModifiers.ReplaceItem(new LootItemCondition[0], b, a, 1);
        // no glm_b in this roll, so nothing is replaced and nothing is added
        assertEquals(1, replace.apply(ObjectArrayList.of(new ItemStack(a, 2)), new LootContext(SERVER.overworld())).size());
    }
}
