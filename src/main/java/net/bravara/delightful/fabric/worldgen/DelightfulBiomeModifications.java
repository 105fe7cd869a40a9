/*
 * Reads JSON biome-modifier files packed inside the mod's own jar and turns each one into a Fabric
 * biome modification. register lists the directory, keeps only files of the single supported type
 * and passes each to apply. apply builds a biome selector from allowed and denied biomes plus
 * optional temperature bounds, then adds the listed placed features at the named generation step.
 * biomes and ids parse the biome and feature entries that apply needs.
 */
package net.bravara.delightful.fabric.worldgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.bravara.delightful.Delightful;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class DelightfulBiomeModifications
{
    private static final String TYPE = "farmersdelight:add_features_by_filter";

    private DelightfulBiomeModifications()
    {
    }

    public static void register()
    {
        // An empty result from findPath means the directory is absent and is handled below, but
        // orElseThrow throws if no mod with this id is loaded at all.
        Path dir = FabricLoader.getInstance().getModContainer("delightful").orElseThrow().findPath("data/delightful/forge/biome_modifier").orElse(null);
        if(dir == null)
        {
            Delightful.getLogger().error("[delightful] no biome modifiers found in the jar - wild salmonberries, mini melons and cantaloupes will not generate");
            return;
        }
        List<String> applied = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir))
        {
            // Only .json entries are read, and sorting by path makes the registration and logging
            // order independent of the order Files.list returns.
            for(Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList())
            {
                try (Reader reader = Files.newBufferedReader(file))
                {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // The file name without its extension becomes the modification id path, e.g.
                    // melon.json is registered as delightful:melon.
                    String name = file.getFileName().toString().replace(".json", "");
                    // A file of any other type is logged and skipped, and the remaining files are
                    // still processed.
                    if(!TYPE.equals(GsonHelper.getAsString(json, "type")))
                    {
                        Delightful.getLogger().error("[delightful] biome modifier {} has type {}, not {} - skipped", name, GsonHelper.getAsString(json, "type"), TYPE);
                        continue;
                    }
                    apply(name, json);
                    applied.add(name);
                }
            }
        }
        catch(IOException e)
        {
            // An unreadable directory or file stops registration with an unchecked exception
            // instead of being skipped like a wrong-type file.
            throw new IllegalStateException("[delightful] cannot read its biome modifiers", e);
        }
        Delightful.getLogger().info("[delightful] biome modifications registered: {}", applied.isEmpty() ? "(none)" : applied);
    }

    private static void apply(String name, JsonObject json)
    {
        Predicate<BiomeSelectionContext> allowed = biomes(json.get("allowed_biomes"));
        // allowed_biomes must be present, while a missing denied_biomes means no biome is denied.
        Predicate<BiomeSelectionContext> denied = json.has("denied_biomes") ? biomes(json.get("denied_biomes")) : context -> false;
        // Boxed Float lets null stand for no bound, and both bounds are inclusive, e.g. with min
        // 0.5 and max 0.9 a biome at 0.8 passes and one at 0.95 does not.
        Float min = json.has("min_temperature") ? GsonHelper.getAsFloat(json, "min_temperature") : null;
        Float max = json.has("max_temperature") ? GsonHelper.getAsFloat(json, "max_temperature") : null;
        // The step name is upper-cased to match the enum constant, e.g. vegetal_decoration becomes
        // VEGETAL_DECORATION, and valueOf throws IllegalArgumentException for a name with no
        // matching constant.
        GenerationStep.Decoration step = GenerationStep.Decoration.valueOf(GsonHelper.getAsString(json, "step").toUpperCase(Locale.ROOT));
        List<ResourceKey<PlacedFeature>> features = new ArrayList<>();
        for(Identifier id : ids(json.get("features")))
        {
            features.add(ResourceKey.create(Registries.PLACED_FEATURE, id));
        }
        // A biome is selected only when it is allowed, not denied, and its base temperature falls
        // within whichever bounds were given.
        Predicate<BiomeSelectionContext> selector = context -> {
            if(!allowed.test(context) || denied.test(context))
            {
                return false;
            }
            float temperature = context.getBiome().getBaseTemperature();
            return (min == null || temperature >= min) && (max == null || temperature <= max);
        };
        // Each file registers its own modification in the ADDITIONS phase, and features are added
        // in the order they are listed in the file.
        BiomeModifications.create(Identifier.fromNamespaceAndPath("delightful", name))
                .add(ModificationPhase.ADDITIONS, selector, (context, modification) -> {
                    for(ResourceKey<PlacedFeature> feature : features)
                    {
                        modification.getGenerationSettings().addFeature(step, feature);
                    }
                });
    }

    private static Predicate<BiomeSelectionContext> biomes(JsonElement element)
    {
        // Only a single string starting with # is read as a biome tag, e.g. #minecraft:is_forest
        // checks the tag minecraft:is_forest, while arrays are always read as plain biome ids.
        if(element.isJsonPrimitive() && element.getAsString().startsWith("#"))
        {
            TagKey<Biome> tag = TagKey.create(Registries.BIOME, Identifier.parse(element.getAsString().substring(1)));
            return context -> context.hasTag(tag);
        }
        List<Identifier> ids = ids(element);
        // Ids match exactly against the biome's registry key, and no tags are expanded.
        return context -> ids.contains(context.getBiomeKey().identifier());
    }

    private static List<Identifier> ids(JsonElement element)
    {
        List<Identifier> ids = new ArrayList<>();
        // Accepts either an array of id strings or one id string, so a single "a:b" and ["a:b"]
        // give the same one-element list.
        if(element.isJsonArray())
        {
            for(JsonElement e : element.getAsJsonArray())
            {
                ids.add(Identifier.parse(e.getAsString()));
            }
        }
        else
        {
            ids.add(Identifier.parse(element.getAsString()));
        }
        return ids;
    }
}
