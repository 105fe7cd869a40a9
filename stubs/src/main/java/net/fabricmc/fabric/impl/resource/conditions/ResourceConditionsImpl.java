// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.impl.resource.conditions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceCondition;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditionType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Fabric's own condition types, and the check that skips a resource whose load conditions fail. */
public final class ResourceConditionsImpl {
    private static final Logger LOGGER = LoggerFactory.getLogger("fabric-resource-conditions");
    public static final String CONDITIONS_KEY = "fabric:load_conditions";

    private ResourceConditionsImpl() {}

    public record True() implements ResourceCondition {
        static final MapCodec<True> CODEC = new MapCodec<>() {
            @Override public <T> Stream<T> keys(DynamicOps<T> ops) { return Stream.empty(); }

            @Override public <T> DataResult<True> decode(DynamicOps<T> ops, MapLike<T> input) { return DataResult.success(new True()); }

            @Override public <T> RecordBuilder<T> encode(True input, DynamicOps<T> ops, RecordBuilder<T> prefix) { return prefix; }
        };
        static final ResourceConditionType<True> TYPE = ResourceConditionType.create(Identifier.fromNamespaceAndPath("fabric", "true"), CODEC);

        @Override public ResourceConditionType<?> getType() { return TYPE; }

        @Override public boolean test(@Nullable RegistryOps.RegistryInfoLookup registryInfo) { return true; }
    }

    public record Not(ResourceCondition condition) implements ResourceCondition {
        static final MapCodec<Not> CODEC = RecordCodecBuilder.<Not>mapCodec(i -> i.group(
                ResourceCondition.CODEC.fieldOf("value").forGetter(Not::condition)).apply(i, Not::new));
        static final ResourceConditionType<Not> TYPE = ResourceConditionType.create(Identifier.fromNamespaceAndPath("fabric", "not"), CODEC);

        @Override public ResourceConditionType<?> getType() { return TYPE; }

        @Override public boolean test(@Nullable RegistryOps.RegistryInfoLookup registryInfo) { return !condition.test(registryInfo); }
    }

    public record Or(List<ResourceCondition> conditions) implements ResourceCondition {
        static final MapCodec<Or> CODEC = RecordCodecBuilder.<Or>mapCodec(i -> i.group(
                ResourceCondition.LIST_CODEC.fieldOf("values").forGetter(Or::conditions)).apply(i, Or::new));
        static final ResourceConditionType<Or> TYPE = ResourceConditionType.create(Identifier.fromNamespaceAndPath("fabric", "or"), CODEC);

        @Override public ResourceConditionType<?> getType() { return TYPE; }

        @Override public boolean test(@Nullable RegistryOps.RegistryInfoLookup registryInfo) {
            return conditions.stream().anyMatch(c -> c.test(registryInfo));
        }
    }

    public static final List<ResourceConditionType<?>> DEFAULT_TYPES = List.of(True.TYPE, Not.TYPE, Or.TYPE);

    /** Whether the resource loads: true unless its load conditions fail or cannot be read. */
    public static boolean applyResourceConditions(JsonElement json, ResourceKey<?> key, @Nullable RegistryOps.RegistryInfoLookup registryInfo) {
        if (!(json instanceof JsonObject object) || !object.has(CONDITIONS_KEY)) return true;
        DataResult<List<ResourceCondition>> conditions = ResourceCondition.LIST_CODEC.parse(JsonOps.INSTANCE, object.get(CONDITIONS_KEY));
        if (conditions.error().isPresent()) {
            LOGGER.error("Failed to parse resource conditions of {}: {}", key.identifier(), conditions.error().get().message());
            return false;
        }
        boolean load = conditions.getOrThrow().stream().allMatch(c -> c.test(registryInfo));
        if (!load) LOGGER.debug("Skipping {} {}: its load conditions fail", key.registry().getPath(), key.identifier());
        return load;
    }
}
