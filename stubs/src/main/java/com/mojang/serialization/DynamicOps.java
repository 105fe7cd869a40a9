// Stand-in for DataFixerUpper's DynamicOps: a small working replacement of the members this project calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

/** A data format: how to build and read strings, numbers, booleans, lists and maps of type T. */
public interface DynamicOps<T> {
    T empty();

    T createString(String value);

    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createList(Stream<T> values);

    /** Keys are expected to be string values of this format. */
    T createMap(Stream<Pair<T, T>> entries);

    default T createInt(int value) { return createNumeric(value); }

    default T createFloat(float value) { return createNumeric(value); }

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<MapLike<T>> getMap(T input);

    default RecordBuilder<T> mapBuilder() { return new RecordBuilder.MapBuilder<>(this); }

    /** Rebuilds any value of this format in outOps, recursively: empty, map, list, string, boolean, then number. */
    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        if (input == null || input.equals(empty())) return outOps.empty();
        return getMap(input).map(m -> outOps.createMap(m.entries().map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond())))))
                .result().or(() -> getStream(input).map(s -> outOps.createList(s.map(e -> convertTo(outOps, e)))).result())
                .or(() -> getStringValue(input).map(outOps::createString).result())
                .or(() -> getBooleanValue(input).map(outOps::createBoolean).result())
                .or(() -> getNumberValue(input).map(outOps::createNumeric).result())
                .orElseThrow(() -> new IllegalArgumentException("Cannot convert " + input));
    }
}
