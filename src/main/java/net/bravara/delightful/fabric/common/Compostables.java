package net.bravara.delightful.fabric.common;

import java.util.LinkedHashMap;
import java.util.Map;

import net.bravara.delightful.Util;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.Compostable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

/**
 * Compost chances, applied to items as Compostable data components.
 */
public final class Compostables {

    /** Insertion-ordered so the data components apply in registration order. */
    private static final Map<ItemLike, Float> CHANCES = new LinkedHashMap<>();

    private Compostables() {}

    public static void put(ItemLike item, float chance) {
        // Putting the same item again replaces its chance but keeps its first insertion position.
        CHANCES.put(item, chance);
    }

    /** The chance provider for {@code chance}; the {@code chance_*} providers come from this mod's data. */
    static ResourceKey<ContextIntProvider> provider(float chance) {
        // The chance is rounded to a whole percent, e.g. 0.3f gives 30 and 0.649f gives 65. Only
        // 25, 30, 50, 60, 65, 75, 85 and 100 are accepted; any other value throws.
        int percent = Math.round(chance * 100);
        return switch (percent) {
            case 30 -> ContextIntProviders.COMPOSTABLE_LOW;
            case 50 -> ContextIntProviders.COMPOSTABLE_LOW_MEDIUM;
            case 65 -> ContextIntProviders.COMPOSTABLE_MEDIUM;
            case 85 -> ContextIntProviders.COMPOSTABLE_MEDIUM_HIGH;
            case 100 -> ContextIntProviders.COMPOSTABLE_ALWAYS_ADD_ONE;
            case 25, 60, 75 -> ResourceKey.create(Registries.CONTEXT_INT_PROVIDER,
                    Util.delight("compostable/chance_" + percent));
            default -> throw new IllegalArgumentException("no compost provider for chance " + chance);
        };
    }

    /** Applies the compost chances when default item components are modified. */
    public static void register(Runnable fill) {
        DefaultItemComponentEvents.MODIFY.register(context -> {
            // The map is cleared and refilled on each event, so only what fill adds this time gets
            // applied.
            CHANCES.clear();
            fill.run();
            // An unsupported chance throws here, inside the component event.
            CHANCES.forEach((item, chance) -> context.modify(item.asItem(),
                    builder -> builder.set(DataComponents.COMPOSTABLE, new Compostable(provider(chance)))));
        });
    }
}
