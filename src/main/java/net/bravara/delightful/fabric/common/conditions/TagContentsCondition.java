package net.bravara.delightful.fabric.common.conditions;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceCondition;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditionType;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.slf4j.Logger;

/**
 * Tests the recorded tags themselves: passes when every listed tag in {@code registry} (the item
 * registry by default) holds something.
 *
 * <p>A registry with no recorded tags fails the condition.</p>
 */
public record TagContentsCondition(Identifier registry, List<Identifier> tags) implements ResourceCondition {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * "registry" defaults to the item registry, and "values" is required. For example, {"values":
     * ["c:foods/cheese"]} tests an item tag.
     */
    public static final MapCodec<TagContentsCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Identifier.CODEC.optionalFieldOf("registry", Registries.ITEM.identifier())
                    .forGetter(TagContentsCondition::registry),
            Identifier.CODEC.listOf().fieldOf("values")
                    .forGetter(TagContentsCondition::tags)
    ).apply(instance, TagContentsCondition::new));

    public static final ResourceConditionType<TagContentsCondition> TYPE =
            ResourceConditionType.create(Identifier.fromNamespaceAndPath("delightful", "tags_not_empty"), CODEC);

    private static boolean registered = false;

    /** Registers the condition type only once. */
    public static void register() {
        // Repeat calls are no-ops, so the type is handed to ResourceConditions once.
        if (!registered) {
            registered = true;
            ResourceConditions.register(TYPE);
        }
    }

    /**
     * Whether the tag has any recorded entries, or {@code null} when no tags are recorded for its
     * registry.
     */
    @Nullable
    public static Boolean hasContents(TagKey<?> tag) {
        Collection<?> entries = TagContents.get(tag.registry(), tag.location());
        // There are three outcomes: null when the registry's tags are unrecorded, false when the
        // tag is empty, and true otherwise.
        return entries == null ? null : !entries.isEmpty();
    }

    @Override
    public ResourceConditionType<?> getType() {
        return TYPE;
    }

    @Override
    public boolean test(@Nullable RegistryOps.RegistryInfoLookup registryLookup) {
        // Fails closed: a registry with no recorded tags is treated as empty.
        ResourceKey<? extends Registry<?>> registryKey = ResourceKey.createRegistryKey(registry);

        // Every listed tag must hold something, and the loop stops at the first failure. An empty
        // "values" list passes.
        for (Identifier tag : tags) {
            Collection<?> entries = TagContents.get(registryKey, tag);
            if (entries == null) {
                LOGGER.error(
                        "[delightful] No resolved tags recorded for registry {} while testing tag {} - treating it as empty",
                        registry, tag);
                return false;
            }
            if (entries.isEmpty()) return false;
        }

        return true;
    }
}
