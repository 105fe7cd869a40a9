/*
 * Loads the bmtest biomes through a new server and checks, per biome, which features the modifier
 * files added at each generation step; hot and denied must gain none.
 */
package net.bravara.delightful.fabric.worldgen;

import static org.junit.jupiter.api.Assertions.*;
import java.util.*;
import org.junit.jupiter.api.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;

class BiomeModificationsTest {
    @Test
    void modifierFilesAddFeaturesToTheBiomesTheySelect() {
        Map<String, String> got = new TreeMap<>();
        new MinecraftServer().reloadableRegistries().lookup().<Biome>lookupOrThrow(Registries.BIOME).listElements()
                .filter(h -> h.key().identifier().getNamespace().equals("bmtest"))
                .forEach(h -> got.put(h.key().identifier().getPath(), Arrays.stream(GenerationStep.Decoration.values())
                        .flatMap(s -> h.value().getFeatures(s).stream().map(f -> s + " " + f.identifier())).toList().toString()));
        assertEquals(Map.of("warm", "[VEGETAL_DECORATION bmtest:bush, VEGETAL_DECORATION bmtest:melon]", "hot", "[]",
                "denied", "[]", "cold", "[LAKES bmtest:pond]", "out", "[LAKES bmtest:pond]"), got);
    }
}
