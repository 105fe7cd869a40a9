// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A loot table: pools of item entries; a roll yields every entry once. */
public class LootTable {
    public record Entry(Item name, int count) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ITEM.byNameCodec().fieldOf("name").forGetter(Entry::name),
                Codec.INT.optionalFieldOf("count", 1).forGetter(Entry::count)).apply(i, Entry::new));
    }

    public record Pool(List<Entry> entries) {
        static final Codec<Pool> CODEC = RecordCodecBuilder.create(i -> i.group(
                Entry.CODEC.listOf().fieldOf("entries").forGetter(Pool::entries)).apply(i, Pool::new));
    }

    public static final Codec<LootTable> CODEC = RecordCodecBuilder.create(i -> i.group(
            Pool.CODEC.listOf().optionalFieldOf("pools", List.of()).forGetter(t -> t.pools)).apply(i, LootTable::new));
    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<Pool> pools;

    public LootTable(List<Pool> pools) { this.pools = pools; }

    /**
     * Ignores the context and any randomness; Minecraft rolls each pool and picks weighted entries
     * under conditions and functions.
     */
    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (Pool pool : pools)
            for (Entry entry : pool.entries()) loot.add(new ItemStack(entry.name(), entry.count()));
        return loot;
    }
}
