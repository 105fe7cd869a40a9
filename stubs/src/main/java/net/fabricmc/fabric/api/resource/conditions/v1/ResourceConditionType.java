// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.resource.conditions.v1;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;

public interface ResourceConditionType<T extends ResourceCondition> {
    /** Reads a registered type by its id. */
    Codec<ResourceConditionType<?>> TYPE_CODEC = Identifier.CODEC.comapFlatMap(id -> {
        ResourceConditionType<?> type = ResourceConditions.getConditionType(id);
        return type != null ? DataResult.success(type) : DataResult.error(() -> "Unknown resource condition type " + id);
    }, ResourceConditionType::id);

    Identifier id();

    MapCodec<T> codec();

    static <T extends ResourceCondition> ResourceConditionType<T> create(Identifier id, MapCodec<T> codec) {
        record Type<T extends ResourceCondition>(Identifier id, MapCodec<T> codec) implements ResourceConditionType<T> {}
        return new Type<>(id, codec);
    }
}
