// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.impl.biome.BiomeModificationImpl;
import net.fabricmc.fabric.impl.resource.loader.ResourceLoaderImpl;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryLoadTask;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * The server's part of the game: its packs, one level, and the data reload (tags, then biomes,
 * then recipes, advancements and loot tables, then the reload listeners).
 */
public class MinecraftServer {
    /** Recipes and advancements are kept as the JSON they were loaded from. */
    private static final Codec<JsonElement> RAW_JSON = new Codec<>() {
        @Override public <T> DataResult<Pair<JsonElement, T>> decode(DynamicOps<T> ops, T input) {
            return DataResult.success(Pair.of(ops.convertTo(JsonOps.INSTANCE, input), ops.empty()));
        }

        @Override public <T> DataResult<T> encode(JsonElement input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(JsonOps.INSTANCE.convertTo(ops, input));
        }
    };
    private final PackRepository packRepository;
    private final ServerLevel overworld;
    private ReloadableServerRegistries.Holder reloadableRegistries;

    public MinecraftServer() {
        this.packRepository = new PackRepository(ResourceLoaderImpl.serverDataPacks());
        this.overworld = new ServerLevel(this);
        reloadResources();
    }

    public PackRepository getPackRepository() { return packRepository; }

    public ServerLevel overworld() { return overworld; }

    public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadableRegistries; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }

    /** Reads the selected packs again. */
    public void reloadResources() {
        // The whole reload runs at once on the caller's thread, unlike Minecraft, whose data
        // reload is asynchronous and hands back a future.
        ResourceManager manager = new MultiPackResourceManager(PackType.SERVER_DATA, packRepository.getSelectedPacks());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) new TagLoader<>(registry).bind(manager);
        List<Registry<?>> loaded = new ArrayList<>();
        RegistryOps<JsonElement> ops = HolderLookup.Provider.create(loaded).createSerializationContext(JsonOps.INSTANCE);
        // Biomes are read again and modified again on every reload here, unlike Minecraft, where
        // worldgen registries are loaded once with the world and a data reload leaves them as they
        // were.
        Registry<Biome> biomes = RegistryLoadTask.load(Registries.BIOME, Biome.CODEC, manager, ops);
        new TagLoader<>(biomes).bind(manager);
        loaded.add(biomes);
        loaded.add(RegistryLoadTask.load(Registries.LOOT_TABLE, LootTable.CODEC, manager, ops));
        loaded.add(RegistryLoadTask.load(Registries.RECIPE, RAW_JSON, manager, ops));
        loaded.add(RegistryLoadTask.load(Registries.ADVANCEMENT, RAW_JSON, manager, ops));
        BiomeModificationImpl.apply(biomes);
        HolderLookup.Provider registries = HolderLookup.Provider.create(loaded);
        this.reloadableRegistries = new ReloadableServerRegistries.Holder(registries);
        ResourceLoaderImpl.reload(PackType.SERVER_DATA, manager, registries);
    }
}
