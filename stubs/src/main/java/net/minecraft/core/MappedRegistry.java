// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

/** A registry whose numeric ids follow the order of registration. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byNumber = new ArrayList<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Never frozen here: Minecraft's registry throws on adds once frozen, while this one accepts
     * them at any time.
     */
    @Override public synchronized Holder.Reference<T> add(ResourceKey<T> elementKey, T value) {
        if (byId.containsKey(elementKey.identifier()))
            throw new IllegalStateException("Adding duplicate key '" + elementKey.identifier() + "' to registry " + key.identifier());
        if (byValue.containsKey(value))
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.identifier());
        Holder.Reference<T> holder = new Holder.Reference<>(elementKey, value);
        byId.put(elementKey.identifier(), holder);
        byValue.put(value, holder);
        byNumber.add(value);
        return holder;
    }

    @Override public @Nullable Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    @Override public @Nullable T getValue(@Nullable Identifier id) {
        Holder.Reference<T> holder = id == null ? null : byId.get(id);
        return holder == null ? null : holder.value();
    }

    @Override public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    @Override public boolean containsKey(Identifier id) { return byId.containsKey(id); }

    @Override public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
        byId.values().forEach(h -> entries.put(h.key(), h.value()));
        return Collections.unmodifiableSet(entries.entrySet());
    }

    @Override public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    /**
     * Searches the list by equals, while byValue above matches by identity; Minecraft keeps an
     * identity-keyed map of ids, and it also gives -1 when a value is absent.
     */
    @Override public int getId(@Nullable T value) { return byNumber.indexOf(value); }

    @Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }

    @Override public Stream<HolderSet.Named<T>> getTags() { return List.copyOf(tags.values()).stream(); }

    @Override public void bindTag(TagKey<T> tag, List<T> values) {
        tags.put(tag, new HolderSet.Named<>(tag, values.stream().map(v -> {
            Holder.Reference<T> holder = byValue.get(v);
            return holder != null ? (Holder<T>) holder : Holder.direct(v);
        }).collect(Collectors.toList())));
    }

    @Override public Stream<Holder.Reference<T>> listElements() { return List.copyOf(byId.values()).stream(); }

    @Override public Iterator<T> iterator() { return List.copyOf(byNumber).iterator(); }

    @Override public String toString() { return "Registry[" + key.identifier() + "]"; }
}
