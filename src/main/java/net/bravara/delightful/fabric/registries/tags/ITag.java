/*
 * Wraps a registry and a tag key and looks the tag up in the registry on every call instead of
 * caching it, so results follow whatever the registry binds to that key at the time. A key the
 * registry does not bind acts as an empty tag: isEmpty is true, size is 0, contains is false and
 * the stream and iterator are empty.
 */
package net.bravara.delightful.fabric.registries.tags;

import java.util.Iterator;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.NotNull;

public final class ITag<T> implements Iterable<T>
{
    private final Registry<T> registry;
    private final TagKey<T> key;

    public ITag(Registry<T> registry, TagKey<T> key)
    {
        this.registry = registry;
        this.key = key;
    }

    public TagKey<T> getKey()
    {
        return this.key;
    }

    private Optional<HolderSet.Named<T>> set()
    {
        return this.registry.get(this.key);
    }

    public boolean isBound()
    {
        return this.set().isPresent();
    }

    public boolean isEmpty()
    {
        return this.set().map(s -> s.size() == 0).orElse(true);
    }

    public int size()
    {
        return this.set().map(HolderSet.ListBacked::size).orElse(0);
    }

    public boolean contains(T value)
    {
        // Matching compares holder values by reference with ==, so only the same instance
        // registered in the tag is found, not an equal but separate object.
        return this.set().map(s -> s.stream().anyMatch(h -> h.value() == value)).orElse(false);
    }

    public Stream<T> stream()
    {
        return this.set().map(s -> s.stream().map(Holder::value)).orElseGet(Stream::empty);
    }

    @Override
    public @NotNull Iterator<T> iterator()
    {
        return this.stream().iterator();
    }
}
