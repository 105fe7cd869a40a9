// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.impl.biome.BiomeModificationImpl;
import net.minecraft.resources.Identifier;

public final class BiomeModifications {
    private BiomeModifications() {}

    public static BiomeModification create(Identifier id) { return new BiomeModification(id); }

    public static final class BiomeModification {
        private final Identifier id;

        private BiomeModification(Identifier id) { this.id = id; }

        /** The modifier runs, in its phase, on every biome that the selector selects. */
        public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                                     BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
            BiomeModificationImpl.add(id, phase, selector, modifier);
            return this;
        }
    }
}
