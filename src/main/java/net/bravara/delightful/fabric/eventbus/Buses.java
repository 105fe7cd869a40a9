/*
 * Holds one bus for mod events and one for game events, both created when the class loads.
 */
package net.bravara.delightful.fabric.eventbus;

public final class Buses {
    private Buses() {}

    public static final IEventBus MOD = new EventBus("delightful-mod");

    public static final IEventBus GAME = new EventBus("delightful-game");
}
