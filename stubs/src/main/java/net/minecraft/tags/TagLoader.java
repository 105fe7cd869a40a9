// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;

import org.slf4j.Logger;

/** Builds a registry's tags from every pack's {@code tags/<registry>/*.json}, resolving {@code #tag} references. */
public class TagLoader<T> {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Registry<T> registry;
    private final String directory;

    public TagLoader(Registry<T> registry) {
        this.registry = registry;
        this.directory = Registries.tagsDirPath(registry.key());
    }

    /** Each tag's values, read from the packs in order: {@code "replace": true} drops what earlier packs listed. */
    public Map<Identifier, List<T>> loadAndBuild(ResourceManager manager) {
        Map<Identifier, List<String>> raw = new LinkedHashMap<>();
        for (Identifier file : manager.listResources(directory, id -> id.getPath().endsWith(".json")).keySet()) {
            String path = file.getPath();
            Identifier tag = file.withPath(path.substring(directory.length() + 1, path.length() - 5));
            List<String> values = new ArrayList<>();
            for (Resource resource : manager.getResourceStack(file)) {
                try (Reader reader = resource.openAsReader()) {
                    JsonObject json = GsonHelper.parse(reader);
                    if (GsonHelper.getAsBoolean(json, "replace", false)) values.clear();
                    // Entries must be plain strings here, so an object entry, such as Minecraft's
                    // optional form, makes the whole file fail to read.
                    for (JsonElement value : GsonHelper.getAsJsonArray(json, "values")) values.add(value.getAsString());
                } catch (Exception e) {
                    LOGGER.error("Couldn't read tag {} from {}: {}", tag, resource.sourcePackId(), e.getMessage());
                }
            }
            raw.put(tag, values);
        }
        Map<Identifier, List<T>> built = new LinkedHashMap<>();
        for (Identifier tag : raw.keySet()) built.put(tag, List.copyOf(resolve(tag, raw, new HashSet<>())));
        return built;
    }

    private Set<T> resolve(Identifier tag, Map<Identifier, List<String>> raw, Set<Identifier> seen) {
        Set<T> values = new LinkedHashSet<>();
        if (!seen.add(tag)) return values;
        for (String entry : raw.getOrDefault(tag, List.of())) {
            if (entry.startsWith("#")) {
                values.addAll(resolve(Identifier.parse(entry.substring(1)), raw, seen));
            } else {
                T value = registry.getValue(Identifier.parse(entry));
                if (value != null) values.add(value);
                else LOGGER.warn("Tag {} in {} names {}, which is not registered", tag, directory, entry);
            }
        }
        return values;
    }

    /** Builds the tags and binds them to the registry. */
    public void bind(ResourceManager manager) {
        loadAndBuild(manager).forEach((tag, values) -> registry.bindTag(TagKey.create(registry.key(), tag), values));
    }
}
