/*
 * Checks that Compostables turns chances into COMPOSTABLE components each time item default
 * components are built. The registered callback runs again on every build, so the static extra
 * decides what c gets on each one. A chance with no matching provider makes the build throw.
 */
package net.bravara.delightful.fabric.common;

import static net.minecraft.core.component.DataComponents.COMPOSTABLE;
import static net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Function;

import net.bravara.delightful.Util;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

public class CompostablesTest {
    static float extra;

    public static <T extends Item> T item(String path, Function<Item.Properties, T> f) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Util.delight(path));
        return Registry.register(BuiltInRegistries.ITEM, key, f.apply(new Item.Properties().setId(key)));
    }

    @Test
    void chancesBecomeProvidersOnEachBuildAndAnUnknownChanceThrows() {
        Item a = item("tb_compost_a", Item::new), b = item("tb_compost_b", Item::new), c = item("tb_compost_c", Item::new);
        Compostables.register(() -> {
            Compostables.put(a, 0.649F);
            Compostables.put(b, 0.25F);
            // Reads extra at build time rather than at registration, which lets the test change
            // c's entry between builds.
            if (extra != 0) Compostables.put(c, extra);
        });
        try {
            extra = 0.3F;
            Item.buildDefaultComponents();
            // 0.649 gives the vanilla medium provider, 0.25 a provider under the mod's own id
            // compostable/chance_25, and 0.3 the vanilla low provider.
            assertEquals(COMPOSTABLE_MEDIUM, a.components().get(COMPOSTABLE).chance());
            assertEquals(Util.delight("compostable/chance_25"), b.components().get(COMPOSTABLE).chance().identifier());
            assertEquals(COMPOSTABLE_LOW, c.components().get(COMPOSTABLE).chance());
            extra = 0;
            Item.buildDefaultComponents();
            // With extra at 0 the callback skips c, and the rebuild removes the component c had
            // from the build before.
            assertNull(c.components().get(COMPOSTABLE));
            extra = 0.4F;
            // A chance of 0.4 has no provider, so the whole build throws.
            assertThrows(IllegalArgumentException.class, Item::buildDefaultComponents);
        } finally {
            // Resets extra and rebuilds in every case, so later tests see components without c.
            extra = 0;
            Item.buildDefaultComponents();
        }
    }
}
