/*
 * Runs the Fabric layer's common start-up in one fixed order. It flushes deferred registries first
 * and only then attaches fluid and food hooks. Next it registers the data condition types, the
 * loot condition, the loot modifiers with their reload listener, the biome changes and the
 * built-in overrides pack. It then links Fabric's creative-tab hook to the mod buses and posts the
 * common setup event last, after all of that registration.
 */
package net.bravara.delightful.fabric;

import net.bravara.delightful.Delightful;
import net.bravara.delightful.fabric.common.conditions.ForeignCondition;
import net.bravara.delightful.fabric.common.conditions.TagContentsCondition;
import net.bravara.delightful.fabric.event.BuildCreativeModeTabContentsEvent;
import net.bravara.delightful.fabric.eventbus.EventBus;
import net.bravara.delightful.fabric.eventbus.lifecycle.FMLCommonSetupEvent;
import net.bravara.delightful.fabric.fluids.FluidType;
import net.bravara.delightful.fabric.food.LazyFoodEffects;
import net.bravara.delightful.fabric.loot.FarmersDelightLootModifiers;
import net.bravara.delightful.fabric.loot.GlobalLootModifiers;
import net.bravara.delightful.fabric.loot.LootTableIdCondition;
import net.bravara.delightful.fabric.registries.DeferredRegister;
import net.bravara.delightful.fabric.worldgen.DelightfulBiomeModifications;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

/**
 * The main entrypoint: starts every part of the layer that nothing else starts.
 */
public final class DelightfulFabric implements ModInitializer {
    /** The mod's built-in {@code overrides} data pack ({@code resourcepacks/overrides} in the jar). */
    public static final Identifier OVERRIDES_PACK = Identifier.fromNamespaceAndPath(Delightful.MOD_ID, "overrides");

    @Override
    public void onInitialize() {
        // Registries first; fluid attributes need the fluids to be registered.
        DeferredRegister.flushAll();
        FluidType.registerFabricAttributes();
        LazyFoodEffects.registerComponentResolution();
        // Condition and loot types, and the reload listener, before any data loads.
        ForeignCondition.register();
        TagContentsCondition.register();
        LootTableIdCondition.register();
        FarmersDelightLootModifiers.register();
        GlobalLootModifiers.registerReloadListener();
        DelightfulBiomeModifications.register();
        // orElseThrow stops start-up if the loader has no container for the mod id.
        // DEFAULT_ENABLED selects the pack without a player choosing it, and StartTest expects it
        // right after the fabric pack.
        ResourceManagerHelper.registerBuiltinResourcePack(OVERRIDES_PACK,
                FabricLoader.getInstance().getModContainer(Delightful.MOD_ID).orElseThrow(), ResourcePackActivationType.DEFAULT_ENABLED);
        // Each time a creative tab's output is built, Fabric's callback is wrapped in a
        // BuildCreativeModeTabContentsEvent and posted to the mod buses, so listeners written
        // against that event can add stacks to the tab.
        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.register((tab, output) ->
                EventBus.postToModBuses(new BuildCreativeModeTabContentsEvent(tab, output)));
        // Posted only after every registration above has run, so setup listeners see the
        // registered content.
        EventBus.postToModBuses(new FMLCommonSetupEvent());
        Delightful.getLogger().info("[delightful] Fabric layer started");
    }
}
