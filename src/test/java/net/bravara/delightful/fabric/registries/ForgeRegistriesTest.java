/*
 * Checks that the IForgeRegistry wrapper in ForgeRegistries.ITEMS, and its tag manager, answer
 * straight from BuiltInRegistries.ITEM. This covers keys, values, entries, the id codec and tags
 * bound on the vanilla registry. It also checks that FLUID_TYPES is itself registered in the root
 * registry as delightful:fluid_type.
 */
package net.bravara.delightful.fabric.registries;

import static net.bravara.delightful.Util.delight;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.Map;

import net.bravara.delightful.fabric.registries.tags.ITag;
import net.bravara.delightful.fabric.registries.tags.ITagManager;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ForgeRegistriesTest {
    @Test
    void wrappersAndTagsReadThroughToBuiltInRegistries() {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, delight("reg_test_wrapped"));
        Item item = Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
        // Has the same key via setId but is never registered, so the wrapper treats it as unknown:
        // null key, not contained.
        Item stray = new Item(new Item.Properties().setId(key));
        IForgeRegistry<Item> items = ForgeRegistries.ITEMS;
        assertEquals(key.identifier(), items.getKey(item));
        assertNull(items.getKey(stray));
        assertSame(item, items.getValue(key.identifier()));
        assertTrue(items.containsKey(key.identifier()) && items.containsValue(item) && items.getKeys().contains(key.identifier()));
        assertFalse(items.containsKey(delight("reg_test_none")) || items.containsValue(stray));
        assertTrue(items.getEntries().contains(Map.entry(key, item)));
        JsonPrimitive json = new JsonPrimitive(key.identifier().toString());
        assertSame(item, items.getCodec().parse(JsonOps.INSTANCE, json).getOrThrow());
        // The codec reads and writes an item as its id string.
        assertEquals(json, items.getCodec().encodeStart(JsonOps.INSTANCE, item).getOrThrow());

        TagKey<Item> bound = TagKey.create(Registries.ITEM, delight("reg_test_tag")), unknown = TagKey.create(Registries.ITEM, delight("reg_test_none"));
        // Bound on the vanilla registry only; the wrapper's tags see it with no step of their own.
        BuiltInRegistries.ITEM.bindTag(bound, List.of(item));
        ITagManager<Item> tags = items.tags();
        // An unknown key still gives an ITag, unbound and empty, rather than null.
        ITag<Item> tag = tags.getTag(bound), none = tags.getTag(unknown);
        assertTrue(tag.isBound() && !tag.isEmpty() && tag.contains(item) && !tag.contains(Items.AIR) && tags.isKnownTagName(bound));
        assertEquals(1, tag.size());
        assertSame(item, tag.iterator().next());
        assertFalse(none.isBound() || none.contains(item) || none.iterator().hasNext() || tags.isKnownTagName(unknown));
        assertTrue(none.isEmpty() && none.size() == 0);
        // The stream lists the bound tag but not the unknown one, so asking getTag for the unknown
        // key did not create it.
        assertEquals(List.of(bound), tags.stream().map(ITag::getKey).filter(k -> k == bound || k == unknown).toList());

        assertSame(ForgeRegistries.FLUID_TYPES, BuiltInRegistries.REGISTRY.getValue(delight("fluid_type")));
        assertEquals(delight("fluid_type"), ForgeRegistries.Keys.FLUID_TYPES.identifier());
    }
}
