// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.resource.conditions.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.impl.resource.conditions.ResourceConditionsImpl;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/** The registered condition types; Fabric's own (fabric:true, fabric:not, fabric:or) are there from the start. */
public final class ResourceConditions {
    private static final Map<Identifier, ResourceConditionType<?>> TYPES = new ConcurrentHashMap<>();

    static {
        ResourceConditionsImpl.DEFAULT_TYPES.forEach(ResourceConditions::register);
    }

    private ResourceConditions() {}

    public static void register(ResourceConditionType<?> type) {
        if (TYPES.putIfAbsent(type.id(), type) != null) throw new IllegalArgumentException("Duplicate resource condition type " + type.id());
    }

    public static @Nullable ResourceConditionType<?> getConditionType(Identifier id) { return TYPES.get(id); }
}
