// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.impl.biome;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/** The registered biome modifications, applied to a freshly loaded biome registry. */
public final class BiomeModificationImpl {
    private record Modification(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                                BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {}

    private static final List<Modification> MODIFICATIONS = new ArrayList<>();

    private BiomeModificationImpl() {}

    public static void add(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                           BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
        MODIFICATIONS.add(new Modification(id, phase, selector, modifier));
    }

    /** By phase, then by modification id, each modification visits every biome. */
    public static void apply(Registry<Biome> biomes) {
        List<Modification> ordered = new ArrayList<>(MODIFICATIONS);
        ordered.sort(Comparator.comparing(Modification::phase).thenComparing(m -> m.id().toString()));
        for (Modification modification : ordered) {
            for (Map.Entry<ResourceKey<Biome>, Biome> entry : biomes.entrySet()) {
                BiomeSelectionContext selection = new BiomeSelectionContext() {
                    @Override public ResourceKey<Biome> getBiomeKey() { return entry.getKey(); }

                    @Override public Biome getBiome() { return entry.getValue(); }

                    @Override public boolean hasTag(TagKey<Biome> tag) {
                        return biomes.get(tag).map(set -> set.stream().anyMatch(h -> h.value() == entry.getValue())).orElse(false);
                    }
                };
                if (modification.selector().test(selection))
                    modification.modifier().accept(selection, () -> (step, feature) -> entry.getValue().getFeatures(step).add(feature));
            }
        }
    }
}
