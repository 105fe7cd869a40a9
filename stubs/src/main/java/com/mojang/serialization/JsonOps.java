// Stand-in for DataFixerUpper's JsonOps: a small working replacement of the members this project calls.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** Gson JSON as a DynamicOps. JSON null is the empty value, and a null-valued key counts as absent in get. */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createString(String value) { return new JsonPrimitive(value); }
    @Override public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
    @Override public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

    @Override public JsonElement createList(Stream<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    @Override public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> entries) {
        JsonObject object = new JsonObject();
        entries.forEach(p -> object.add(p.getFirst().getAsString(), p.getSecond()));
        return object;
    }

    private static <V> DataResult<V> read(JsonElement input, boolean ok, Supplier<V> value, String kind) {
        return ok ? DataResult.success(value.get()) : DataResult.error(() -> "Not a " + kind + ": " + input);
    }

    @Override public DataResult<String> getStringValue(JsonElement input) {
        return read(input, input instanceof JsonPrimitive p && p.isString(), input::getAsString, "string");
    }

    /**
     * Only JSON numbers succeed here; DataFixerUpper's JsonOps also reads a JSON boolean as 1 or
     * 0.
     */
    @Override public DataResult<Number> getNumberValue(JsonElement input) {
        return read(input, input instanceof JsonPrimitive p && p.isNumber(), input::getAsNumber, "number");
    }

    /**
     * Only JSON booleans succeed here; DataFixerUpper's JsonOps also reads a JSON number as true
     * when its byte value is nonzero.
     */
    @Override public DataResult<Boolean> getBooleanValue(JsonElement input) {
        return read(input, input instanceof JsonPrimitive p && p.isBoolean(), input::getAsBoolean, "boolean");
    }

    @Override public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        return input instanceof JsonArray a
                ? DataResult.success(StreamSupport.stream(a.spliterator(), false))
                : DataResult.error(() -> "Not a list: " + input);
    }

    @Override public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
        if (!(input instanceof JsonObject object)) return DataResult.error(() -> "Not a map: " + input);
        return DataResult.success(new MapLike<>() {
            @Override public JsonElement get(JsonElement key) {
                return key instanceof JsonPrimitive p && p.isString() ? get(p.getAsString()) : null;
            }

            @Override public JsonElement get(String key) {
                JsonElement value = object.get(key);
                return value == null || value.isJsonNull() ? null : value;
            }

            @Override public Stream<Pair<JsonElement, JsonElement>> entries() {
                return object.entrySet().stream().map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue()));
            }

            @Override public String toString() { return object.toString(); }
        });
    }
}
