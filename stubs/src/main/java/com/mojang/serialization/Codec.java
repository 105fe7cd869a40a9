// Stand-in for DataFixerUpper's Codec: a small working replacement of the members this project calls.
package com.mojang.serialization;

import com.google.common.base.Suppliers;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Reads A from any DynamicOps format and writes it back. decode pairs the value with the unread rest
 * (always ops.empty() here); the encode prefix is only merged by map-shaped codecs.
 */
public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T in) { return ops.getStringValue(in).map(s -> Pair.of(s, ops.empty())); }

        public <T> DataResult<T> encode(String s, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createString(s)); }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<Pair<Boolean, T>> decode(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in).map(b -> Pair.of(b, ops.empty())); }

        public <T> DataResult<T> encode(Boolean b, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createBoolean(b)); }
    };
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);

    private static <N extends Number> Codec<N> number(Function<Number, N> convert) {
        return new Codec<>() {
            public <T> DataResult<Pair<N, T>> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(n -> Pair.of(convert.apply(n), ops.empty())); }

            // Writes every number through createNumeric, while DataFixerUpper's INT, LONG, FLOAT
            // and DOUBLE call createInt, createLong, createFloat and createDouble, so an ops that
            // overrides only those is bypassed here.
            public <T> DataResult<T> encode(N n, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createNumeric(n)); }
        };
    }

    /**
     * Stops at the first failed element and drops the values read so far, while DataFixerUpper's
     * list codec goes through every element and keeps the readable ones as a partial result.
     */
    private static <X> DataResult<List<X>> all(Stream<DataResult<X>> results) {
        List<X> out = new ArrayList<>();
        for (DataResult<X> r : (Iterable<DataResult<X>>) results::iterator) {
            if (r instanceof DataResult.Error<X> e) return DataResult.error(e.messageSupplier());
            out.add(r.getOrThrow());
        }
        return DataResult.success(out);
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T in) {
                return ops.getStream(in).flatMap(s -> all(s.map(e -> self.parse(ops, e)))).map(l -> Pair.of(List.copyOf(l), ops.empty()));
            }

            public <T> DataResult<T> encode(List<A> list, DynamicOps<T> ops, T prefix) {
                return all(list.stream().map(a -> self.encodeStart(ops, a))).map(l -> ops.createList(l.stream()));
            }
        };
    }

    /** A required field: a missing (or null) key is an error naming it. */
    default MapCodec<A> fieldOf(String name) { return field(name, true).xmap(Optional::get, Optional::of); }

    /** A field that may be absent or null; a present but malformed value is still an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) { return field(name, false); }

    private MapCodec<Optional<A>> field(String name, boolean required) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> Stream<T> keys(DynamicOps<T> ops) { return Stream.of(ops.createString(name)); }

            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null)
                    return required ? DataResult.error(() -> "No key " + name + " in " + input) : DataResult.success(Optional.empty());
                DataResult<A> r = self.parse(ops, value);
                return r instanceof DataResult.Error<A> e ? DataResult.error(() -> "Field " + name + ": " + e.message()) : r.map(Optional::of);
            }

            public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
            }
        };
    }

    /** A missing field decodes to defaultValue; the default is not written when encoding. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T in) {
                return self.decode(ops, in).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.of((S) s, p.getSecond())));
            }

            public <T> DataResult<T> encode(S s, DynamicOps<T> ops, T prefix) { return from.apply(s).flatMap(a -> self.encode(a, ops, prefix)); }
        };
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    /**
     * E stored as a map whose field typeKey holds its type A (written with this codec). The type's
     * MapCodec (null: unknown type, an error) decodes the same map, typeKey included, and encodes the other fields.
     */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T in) {
                return ops.getMap(in).flatMap(map -> {
                    T typeValue = map.get(typeKey);
                    if (typeValue == null) return DataResult.error(() -> "Missing type key \"" + typeKey + "\" in " + map);
                    return self.parse(ops, typeValue).flatMap(a -> {
                        MapCodec<? extends E> valueCodec = codec.apply(a);
                        if (valueCodec == null) return DataResult.error(() -> "Unknown type " + a);
                        return valueCodec.decode(ops, map).map(e -> Pair.of((E) e, ops.empty()));
                    });
                });
            }

            public <T> DataResult<T> encode(E e, DynamicOps<T> ops, T prefix) {
                A a = type.apply(e);
                RecordBuilder<T> builder = ops.mapBuilder().add(typeKey, self.encodeStart(ops, a));
                return ((MapCodec<E>) codec.apply(a)).encode(e, ops, builder).build(prefix);
            }
        };
    }

    /** A codec built on first use, for recursive definitions. */
    static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier) {
        Supplier<Codec<A>> codec = Suppliers.memoize(supplier::get);
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T in) { return codec.get().decode(ops, in); }

            public <T> DataResult<T> encode(A a, DynamicOps<T> ops, T prefix) { return codec.get().encode(a, ops, prefix); }
        };
    }
}
