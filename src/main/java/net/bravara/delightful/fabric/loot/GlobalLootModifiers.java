package net.bravara.delightful.fabric.loot;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.ReloadableServerRegistries;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads NeoForge-style global loot modifiers listed in
 * {@code data/forge/loot_modifiers/global_loot_modifiers.json} and applies them to rolled loot.
 */
public final class GlobalLootModifiers
{
    private static final Logger LOG = LoggerFactory.getLogger("delightful/loot");
    private static final Identifier INDEX = Identifier.fromNamespaceAndPath(
        "forge", "loot_modifiers/global_loot_modifiers.json");

    /** Codec registry: modifier type id to codec, filled by {@link #registerType}. */
    private static final Map<Identifier, Codec<? extends IGlobalLootModifier>> TYPES = new HashMap<>();

    /**
     * Volatile, and only ever replaced by a whole immutable list. Each modify call therefore
     * iterates one consistent snapshot while a reload swaps in the next one.
     */
    private static volatile List<IGlobalLootModifier> modifiers = List.of();

    /** The table currently rolling (set while {@link #modify} runs). */
    private static final ThreadLocal<Identifier> CURRENT_TABLE = new ThreadLocal<>();

    private GlobalLootModifiers() { }

    /** Registers a modifier type codec. */
    public static void registerType(Identifier id, Codec<? extends IGlobalLootModifier> codec)
    {
        TYPES.put(id, codec);
    }

    /**
     * Registers a server-data reload listener, so modifiers are loaded against the reload's
     * registries and follow {@code /reload}.
     */
    public static void registerReloadListener()
    {
        final var listenerId = Identifier.fromNamespaceAndPath("delightful", "global_loot_modifiers");

        ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(
            listenerId,
            registries -> new SimpleSynchronousResourceReloadListener()
            {
                @Override
                public Identifier getFabricId()
                {
                    return listenerId;
                }

                @Override
                public void onResourceManagerReload(ResourceManager manager)
                {
                    // The list is swapped in only after load finishes. A file that fails to read
                    // costs only its own entries.
                    GlobalLootModifiers.modifiers = load(manager, registries);
                }
            });
    }

    /**
     * Reads every index file in pack order (one with {@code replace} clears the earlier entries)
     * and parses each listed modifier through its registered codec against {@code registries}.
     * Entries whose type is not registered are skipped.
     */
    private static List<IGlobalLootModifier> load(ResourceManager manager, HolderLookup.Provider registries)
    {
        // A LinkedHashSet keeps the first-listed order and drops duplicates. An id listed again by
        // a later pack keeps its earlier position.
        final var entries = new LinkedHashSet<Identifier>();

        // A pack whose index file cannot be read is logged and skipped. Entries gathered from
        // earlier packs stay.
        for (final var resource : manager.getResourceStack(INDEX))
        {
            try (final var reader = resource.openAsReader())
            {
                final var index = GsonHelper.parse(reader);

                if (GsonHelper.getAsBoolean(index, "replace", false))
                    entries.clear();

                for (final var entry : GsonHelper.getAsJsonArray(index, "entries"))
                    entries.add(Identifier.parse(entry.getAsString()));
            }
            catch (Exception e)
            {
                LOG.error("Couldn't read the global loot modifier list from {} in {}",
                    INDEX, resource.sourcePackId(), e);
            }
        }

        // The ops carry the reload's registries, so codecs that refer to registry entries resolve
        // against this reload's data.
        final var ops = registries.createSerializationContext(JsonOps.INSTANCE);
        final var loaded = new ArrayList<IGlobalLootModifier>();

        for (final var entry : entries)
        {
            // For example, the entry a:b is read from a:loot_modifiers/b.json.
            final var file = entry.withPath(p -> "loot_modifiers/" + p + ".json");
            final var resource = manager.getResource(file);

            if (resource.isEmpty())
            {
                LOG.warn("Global loot modifier {} is listed but {} does not exist", entry, file);
                continue;
            }

            try (final var reader = resource.get().openAsReader())
            {
                final var json = JsonParser.parseReader(reader);
                final var type = Identifier.parse(GsonHelper.getAsString(
                    json.getAsJsonObject(), "type"));
                final var codec = TYPES.get(type);

                if (codec == null)
                {
                    // Entries in this mod's namespace should always have a registered type, so
                    // only those are errors; others belong to mods whose types are not ported.
                    final var ns = entry.getNamespace();

                    if (ns.equals("delightful"))
                        LOG.error("Global loot modifier {} has type {}, which nothing registered",
                            entry, type);
                    else
                        LOG.debug("Skipping global loot modifier {}: type {} belongs to another mod",
                            entry, type);

                    continue;
                }

                // A parse error drops only this entry. The remaining entries are still loaded.
                final var result = codec.parse(ops, json);

                if (result.error().isPresent())
                    LOG.error("Couldn't parse global loot modifier {}: {}",
                        entry, result.error().get().message());
                else
                    result.result().ifPresent(loaded::add);
            }
            catch (Exception e)
            {
                LOG.error("Couldn't read global loot modifier {}", entry, e);
            }
        }

        LOG.info("Loaded {} global loot modifier(s)", loaded.size());

        return List.copyOf(loaded);
    }

    /** The modifiers loaded by the last reload. */
    public static List<IGlobalLootModifier> loaded()
    {
        return modifiers;
    }

    /** True when no modifiers are loaded. */
    public static boolean isEmpty()
    {
        return modifiers.isEmpty();
    }

    /** Applies every loaded modifier to the rolled loot in index order. */
    public static ObjectArrayList<ItemStack> modify(
        LootTable table,
        ObjectArrayList<ItemStack> generatedLoot,
        net.minecraft.world.level.storage.loot.LootContext context)
    {
        // tableId is synchronized because the id cache is shared across threads.
        final var id = tableId(table, context);

        // Restore the previous id afterwards rather than clearing it, since loot rolls can nest
        final var previous = CURRENT_TABLE.get();
        CURRENT_TABLE.set(id);

        try
        {
            // Each modifier receives the list returned by the previous one, so index order decides
            // the result.
            for (final var modifier : modifiers)
                generatedLoot = modifier.apply(generatedLoot, context);

            return generatedLoot;
        }
        finally
        {
            CURRENT_TABLE.set(previous);
        }
    }

    /** The loot table currently being rolled (or null outside one): the table_id condition's input. */
    @Nullable
    public static Identifier currentTableId()
    {
        return CURRENT_TABLE.get();
    }

    /**
     * Cached map from table instance to id. idsFor starts as null, so the first call always builds
     * the map.
     */
    private static Map<LootTable, Identifier> ids = Map.of();
    private static ReloadableServerRegistries.Holder idsFor;

    /**
     * Looks up a table's id by identity in the server's loot table registry, rebuilding the map
     * when the reloadable registries change; unknown tables map to {@code minecraft:empty}.
     */
    private static synchronized Identifier tableId(LootTable table, net.minecraft.world.level.storage.loot.LootContext context)
    {
        final var holder = context.getLevel().getServer().reloadableRegistries();

        // A reload yields a new holder, and this reference check then rebuilds the map. Instances
        // from old tables stop matching.
        if (holder != idsFor)
        {
            final var byTable = new IdentityHashMap<LootTable, Identifier>();

            holder.lookup().lookupOrThrow(Registries.LOOT_TABLE).listElements()
                .forEach(ref -> byTable.put(ref.value(), ref.key().identifier()));

            ids = byTable;
            idsFor = holder;
        }

        final var id = ids.get(table);
        // Tables not found in the registry all report minecraft:empty. A condition targeting that
        // id therefore matches all of them.
        return id != null ? id : Identifier.withDefaultNamespace("empty");
    }
}
