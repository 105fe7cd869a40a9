package net.bravara.delightful.fabric.common.conditions;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Resolved tag contents, recorded per tags directory, that the tag conditions test instead of the
 * ambient tag lookup.
 */
public final class TagContents {

    private TagContents() {}

    /** Tags directory path of a registry -> its tags by id. */
    private static final Map<String, Map<Identifier, ? extends Collection<?>>> BY_DIRECTORY = new ConcurrentHashMap<>();

    /**
     * A later call for the same directory replaces the earlier map. The map is stored as given,
     * not copied.
     */
    public static void record(String directory, Map<Identifier, ? extends Collection<?>> tags) {
        BY_DIRECTORY.put(directory, tags);
    }

    /**
     * An empty list for a tag that has no recorded entries; {@code null} only when nothing has been
     * recorded for the registry's tags directory.
     */
    @Nullable
    public static Collection<?> get(ResourceKey<? extends Registry<?>> registry, Identifier tag) {
        // Lookup is by the registry's tags directory path, so it must equal the directory string
        // passed to record.
        Map<Identifier, ? extends Collection<?>> tags = BY_DIRECTORY.get(Registries.tagsDirPath(registry));
        if (tags == null) return null;

        Collection<?> entries = tags.get(tag);
        // An absent tag reads as empty, while an unrecorded directory gives null, so callers can
        // tell the two apart.
        return entries == null ? List.of() : entries;
    }
}
