// Stand-in for DataFixerUpper's RecordBuilder: a small working replacement of the members this project calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

/** Collects the fields of a map value; build merges them into a prefix map (or the ops' empty value). */
public interface RecordBuilder<T> {
    RecordBuilder<T> add(T key, T value);

    RecordBuilder<T> add(String key, T value);

    /** Adds the value, or remembers the error so build fails with it. */
    RecordBuilder<T> add(String key, DataResult<T> value);

    DataResult<T> build(T prefix);

    /** The builder returned by {@link DynamicOps#mapBuilder()}: keeps entries in insertion order. */
    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final List<Pair<T, T>> entries = new ArrayList<>();
        private Supplier<String> error;

        public MapBuilder(DynamicOps<T> ops) { this.ops = ops; }

        @Override public RecordBuilder<T> add(T key, T value) {
            entries.add(Pair.of(key, value));
            return this;
        }

        @Override public RecordBuilder<T> add(String key, T value) { return add(ops.createString(key), value); }

        @Override public RecordBuilder<T> add(String key, DataResult<T> value) {
            if (value instanceof DataResult.Error<T> e) {
                if (error == null) error = () -> "Field " + key + ": " + e.message();
                return this;
            }
            return add(key, value.getOrThrow());
        }

        @Override public DataResult<T> build(T prefix) {
            if (error != null) return DataResult.error(error);
            if (prefix == null || prefix.equals(ops.empty())) return DataResult.success(ops.createMap(entries.stream()));
            return ops.getMap(prefix).map(m -> ops.createMap(Stream.concat(m.entries(), entries.stream())));
        }
    }
}
