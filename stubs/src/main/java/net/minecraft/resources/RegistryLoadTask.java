// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.impl.resource.conditions.ResourceConditionsImpl;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.StrictJsonParser;

import org.slf4j.Logger;

/** Loads a registry's elements from the data packs' {@code data/<namespace>/<registry>/*.json}. */
public final class RegistryLoadTask {
    private static final Logger LOGGER = LogUtils.getLogger();

    private RegistryLoadTask() {}

    public static <E> Registry<E> load(ResourceKey<? extends Registry<E>> key, Codec<E> codec, ResourceManager manager, RegistryOps<JsonElement> ops) {
        MappedRegistry<E> registry = new MappedRegistry<>(key);
        String directory = key.identifier().getPath();
        for (Map.Entry<Identifier, Resource> file : manager.listResources(directory, id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = file.getKey().getPath();
            ResourceKey<E> elementKey = ResourceKey.create(key, file.getKey().withPath(path.substring(directory.length() + 1, path.length() - 5)));
            try {
                PendingRegistration.loadFromResource(codec, ops, elementKey, file.getValue()).ifPresent(value -> registry.add(elementKey, value));
            } catch (Exception e) {
                LOGGER.error("Couldn't load {} {}: {}", directory, elementKey.identifier(), e.getMessage());
            }
        }
        return registry;
    }

    static final class PendingRegistration {
        private PendingRegistration() {}

        /** Parses the file, skips it when its Fabric load conditions fail, else decodes it. */
        static <E> Optional<E> loadFromResource(Codec<E> codec, RegistryOps<JsonElement> ops, ResourceKey<E> key, Resource resource) throws IOException {
            try (Reader reader = resource.openAsReader()) {
                JsonElement json = StrictJsonParser.parse(reader);
                if (!ResourceConditionsImpl.applyResourceConditions(json, key, ops.lookupProvider())) return Optional.empty();
                return Optional.of(codec.parse(ops, json).getOrThrow());
            }
        }
    }
}
