/*
 * Tests DeferredRegister: suppliers run only in DeferredRegister.flushAll, reading an entry
 * earlier throws, and registering after the flush throws. The first test fixes the flush order
 * across vanilla and own registries. The second shows that block and item factories given
 * Properties without an id work only inside the flush. There, ids and description keys are taken
 * from the register name.
 */
package net.bravara.delightful.fabric.registries;

import static net.bravara.delightful.Util.delight;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.bravara.delightful.fabric.common.ItemNameBlockItem;
import net.bravara.delightful.fabric.eventbus.Buses;
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.Test;

class DeferredRegisterTest {
    /**
     * Creates a new registry, delightful:path, through Fabric and queues one entry that logs path
     * when it is built.
     */
    static DeferredRegister<String> own(String path, List<String> seen) {
        var r = DeferredRegister.create(FabricRegistryBuilder.<String>create(ResourceKey.createRegistryKey(delight(path))).buildAndRegister().key(), "delightful");
        r.register("reg_test_x", () -> { seen.add(path); return path; });
        return r;
    }

    @Test
    void flushAllWritesVanillaInCreationOrderThenByNamespaceAndPath() {
        List<String> seen = new ArrayList<>();
        DeferredRegister<EntityDataSerializer<?>> sers = DeferredRegister.create(ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS, "delightful");
        RegistryObject<EntityDataSerializer<String>> ser = sers.register("reg_test_ser", () -> { seen.add("ser"); return v -> v; });
        DeferredRegister<Block> blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, "delightful");
        RegistryObject<Block> block = blocks.register("reg_test_order", () -> { seen.add("block"); return new Block(BlockBehaviour.Properties.of()); });
        DeferredRegister<SoundEvent> sounds = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "delightful");
        sounds.register("reg_test_order", () -> { seen.add("sound"); return new SoundEvent(delight("x")); });
        for (DeferredRegister<?> r : List.of(sers, own("reg_test_b", seen), own("reg_test_a", seen), blocks, sounds)) r.register(Buses.MOD);
        assertTrue(assertThrows(IllegalStateException.class, block::get).getMessage().contains("read before it was registered"));
        DeferredRegister.flushAll();
        // sound goes before block even though the block register was made first, so vanilla
        // registries follow their own creation order. The own registries come next by path, a
        // before b despite being made in reverse, and the serializer comes last.
        assertEquals(List.of("sound", "block", "reg_test_a", "reg_test_b", "ser"), seen);
        assertSame(BuiltInRegistries.BLOCK.getValue(delight("reg_test_order")), block.get());
        // The flush also gives the serializer an id in EntityDataSerializers.
        assertTrue(EntityDataSerializers.getSerializedId(ser.get()) >= 0);
        assertThrows(IllegalStateException.class, () -> blocks.register("reg_test_late", () -> null));
    }

    @Test
    void factoriesBuildBlocksAndItemsWithoutIdsOnlyWhileFlushing() {
        BlockBehaviour.Properties bp = BlockBehaviour.Properties.of();
        Item.Properties ip = new Item.Properties().useBlockDescriptionPrefix();
        DeferredRegister<Block> blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, "delightful");
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "delightful");
        RegistryObject<Block> block = blocks.register("reg_test_pie", () -> new Block(bp));
        RegistryObject<Item> item = items.register("reg_test_pie", () -> new ItemNameBlockItem(block.get(), ip));
        items.register(Buses.MOD);
        // The items are attached first, yet the item factory's block.get() works because blocks
        // are flushed before items.
        blocks.register(Buses.MOD);
        DeferredRegister.flushAll();
        assertEquals("block.delightful.reg_test_pie", block.get().getDescriptionId());
        assertEquals("item.delightful.reg_test_pie", item.get().getDescriptionId());
        // Only the Properties that went through the flush report a default description.
        assertTrue(((DelightfulItemProperties) ip).delightful$hasDefaultDescription());
        assertFalse(((DelightfulItemProperties) new Item.Properties().useBlockDescriptionPrefix()).delightful$hasDefaultDescription());
        // Outside the flush, building from these Properties throws again.
        assertThrows(NullPointerException.class, () -> new Block(bp));
        assertThrows(NullPointerException.class, () -> new Item(ip));
    }
}
