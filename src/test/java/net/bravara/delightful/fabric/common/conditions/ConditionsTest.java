/*
 * Loads data through a new MinecraftServer and checks which delightful:ct_ entries of recipes,
 * advancements and loot tables survive their conditions. The static block runs before SERVER is
 * set. It registers ct_item through a DeferredRegister bound to the mod bus and flushes it, so the
 * item exists before the server loads any data.
 */
package net.bravara.delightful.fabric.common.conditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;
import java.util.TreeMap;

import net.bravara.delightful.fabric.eventbus.Buses;
import net.bravara.delightful.fabric.registries.DeferredRegister;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class ConditionsTest {
    static {
        DeferredRegister<Item> items = DeferredRegister.create(Registries.ITEM, "delightful");
        items.register("ct_item", () -> new Item(new Item.Properties()));
        items.register(Buses.MOD);
        DeferredRegister.flushAll();
    }

    static final MinecraftServer SERVER = new MinecraftServer();

    /** Our (ct_) entries of a registry as loaded, path -> JSON with single quotes. */
    static Map<String, String> loaded(ResourceKey<? extends Registry<?>> key) {
        Map<String, String> out = new TreeMap<>();
        // Keeps only ct_ entries and keys them by path. Double quotes become single quotes so the
        // expected JSON can sit inline, and the TreeMap sorts the keys for a stable toString.
        SERVER.reloadableRegistries().lookup().lookupOrThrow(key).listElements()
                .filter(r -> r.key().identifier().toString().startsWith("delightful:ct_"))
                .forEach(r -> out.put(r.key().identifier().getPath(), String.valueOf(r.value()).replace('"', '\'')));
        return out;
    }

    @Test
    void conditionalFilesResolveAtLoadAndUnavailableRecipesAreMadeInert() {
        Map<String, String> recipes = loaded(Registries.RECIPE);
        assertEquals("{'v':2}", recipes.get("ct_pick"));
        assertNull(recipes.get("ct_none"));
        // Neither recipe is loaded, so lookups for them give null.
        assertNull(recipes.get("ct_off"));
        // ct_off never loads and ct_gone is not shipped: criteria naming them become impossible, rewards drop them
        assertEquals("{ct_adv={'criteria':{'off':{'trigger':'minecraft:impossible'},'on':{'trigger':'minecraft:recipe_unlocked',"
                + "'conditions':{'recipe':'delightful:ct_pick'}}},'rewards':{'recipes':['delightful:ct_pick']}}, "
                + "ct_wrap={'criteria':{'x':{'trigger':'minecraft:impossible'}}}}", loaded(Registries.ADVANCEMENT).toString());
        // Of the test loot tables only ct_other is loaded.
        assertEquals("[ct_other]", loaded(Registries.LOOT_TABLE).keySet().toString());
    }

    @Test
    void foreignAndTagsNotEmptyConditionsPickOnlyTheLastAlternative() {
        // fail: an unknown foreign id, foreign fabric:not(true); an unrecorded registry, an empty tag beside ct_full
        Map<String, String> recipes = loaded(Registries.RECIPE);
        // Both resolve to the alternative with v 3, the last one, since each earlier alternative
        // fails.
        assertEquals("{'v':3}", recipes.get("ct_foreign"));
        assertEquals("{'v':3}", recipes.get("ct_tags"));
    }
}
