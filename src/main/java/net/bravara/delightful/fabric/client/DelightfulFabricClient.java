/*
 * Client start-up: registers rendering for each fluid type's client extensions, then posts the
 * client setup event to the mod buses, so its listeners run after that registration.
 */
package net.bravara.delightful.fabric.client;

import net.bravara.delightful.fabric.client.fluids.IClientFluidTypeExtensions;
import net.bravara.delightful.fabric.eventbus.EventBus;
import net.bravara.delightful.fabric.eventbus.lifecycle.FMLClientSetupEvent;
import net.fabricmc.api.ClientModInitializer;

/**
 * The client entrypoint: fluid rendering and the client setup event.
 */
public final class DelightfulFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        IClientFluidTypeExtensions.registerAll();
        EventBus.postToModBuses(new FMLClientSetupEvent());
    }
}
