// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.resource.conditions.v1;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.resources.RegistryOps;

import org.jetbrains.annotations.Nullable;

/** A condition on loading a resource; its object names its type under "condition". */
public interface ResourceCondition {
    Codec<ResourceCondition> CODEC = Codec.lazyInitialized(() ->
            ResourceConditionType.TYPE_CODEC.dispatch("condition", ResourceCondition::getType, ResourceConditionType::codec));
    Codec<List<ResourceCondition>> LIST_CODEC = Codec.lazyInitialized(CODEC::listOf);

    ResourceConditionType<?> getType();

    boolean test(@Nullable RegistryOps.RegistryInfoLookup registryInfo);
}
