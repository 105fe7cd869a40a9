/*
 * Tests a condition of another type that is written flat beside a "foreign" id. Decoding copies
 * every other field into a JSON object, and encoding writes the id and those fields back flat.
 * When tested, it rebuilds the condition object the foreign type expects and decodes it through
 * the general condition codec. register adds the type to the Fabric condition registry.
 */
package net.bravara.delightful.fabric.common.conditions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceCondition;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditionType;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;

import org.jetbrains.annotations.Nullable;

/**
 * Evaluates another condition type by its id, with that condition's fields written inline.
 *
 * <p>{@code {"condition": "delightful:foreign", "foreign": "<condition id>", ...}} tests the condition
 * named by {@code foreign}, using the remaining fields of the object as that condition's own.</p>
 *
 * <p>A condition id that is not registered does not pass.</p>
 */
public record ForeignCondition(Identifier foreign, JsonObject fields) implements ResourceCondition {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("delightful", "foreign");

    public static final MapCodec<ForeignCondition> CODEC = new MapCodec<>() {
        @Override
        public <T> Stream<T> keys(DynamicOps<T> ops) {
            // Only "foreign" is declared, because the wrapped condition's other fields are not
            // known ahead of time.
            return Stream.of(ops.createString("foreign"));
        }

        @Override
        public <T> DataResult<ForeignCondition> decode(DynamicOps<T> ops, MapLike<T> input) {
            JsonObject fields = new JsonObject();
            // Each entry with a string key except "condition" is converted to JSON, so the fields
            // no longer depend on the ops they were read with.
            input.entries().forEach(pair -> ops.getStringValue(pair.getFirst()).result().ifPresent(key -> {
                if (!key.equals("condition"))
                    fields.add(key, ops.convertTo(JsonOps.INSTANCE, pair.getSecond()));
            }));

            // Removing the id leaves only the wrapped condition's own fields; for example,
            // {"foreign":"fabric:true"} leaves an empty object.
            JsonElement foreign = fields.remove("foreign");
            if (foreign == null || !foreign.isJsonPrimitive())
                return DataResult.error(() -> "delightful:foreign needs a \"foreign\" condition id");
            // A malformed id returns the error from Identifier.read instead of a condition.
            return Identifier.read(foreign.getAsString()).map(id -> new ForeignCondition(id, fields));
        }

        @Override
        public <T> RecordBuilder<T> encode(ForeignCondition input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
            // "condition" is left out here, just as decode skips it.
            prefix.add("foreign", ops.createString(input.foreign().toString()));
            for (Map.Entry<String, JsonElement> entry : input.fields().entrySet())
                prefix.add(entry.getKey(), JsonOps.INSTANCE.convertTo(ops, entry.getValue()));
            return prefix;
        }
    };

    public static final ResourceConditionType<ForeignCondition> TYPE =
            ResourceConditionType.create(ID, CODEC);

    public static void register() {
        ResourceConditions.register(TYPE);
    }

    @Override
    public ResourceConditionType<?> getType() {
        return TYPE;
    }

    @Override
    public boolean test(@Nullable RegistryOps.RegistryInfoLookup registries) {
        // An unregistered condition type never passes.
        if (ResourceConditions.getConditionType(foreign) == null) return false;

        // Working on a copy keeps the stored fields unchanged across repeated tests.
        JsonObject original = fields.deepCopy();
        original.addProperty("condition", foreign.toString());

        // A rebuilt object that fails to decode does not pass.
        return ResourceCondition.CODEC.parse(JsonOps.INSTANCE, original).result()
                .map(condition -> condition.test(registries)).orElse(false);
    }
}
