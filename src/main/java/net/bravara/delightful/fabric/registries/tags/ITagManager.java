/*
 * Hands out ITag views over one registry: stream wraps every tag the registry currently holds,
 * getTag builds a view for any key even if unbound, and isKnownTagName reports whether the
 * registry binds that key.
 */
package net.bravara.delightful.fabric.registries.tags;

import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.tags.TagKey;

public final class ITagManager<T>
{
    private final Registry<T> registry;

    public ITagManager(Registry<T> registry)
    {
        this.registry = registry;
    }

    public Stream<ITag<T>> stream()
    {
        return this.registry.getTags().map(named -> new ITag<>(this.registry, named.key()));
    }

    public ITag<T> getTag(TagKey<T> key)
    {
        return new ITag<>(this.registry, key);
    }

    public boolean isKnownTagName(TagKey<T> key)
    {
        return this.registry.get(key).isPresent();
    }
}
