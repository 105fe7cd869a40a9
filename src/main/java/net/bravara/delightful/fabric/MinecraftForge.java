package net.bravara.delightful.fabric;

import net.bravara.delightful.fabric.eventbus.Buses;
import net.bravara.delightful.fabric.eventbus.IEventBus;

/**
 * Forge's MinecraftForge, on Fabric: its EVENT_BUS is the game bus.
 */
public final class MinecraftForge {
    private MinecraftForge() {}

    public static final IEventBus EVENT_BUS = Buses.GAME;
}
