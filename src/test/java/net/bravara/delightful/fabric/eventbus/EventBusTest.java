/*
 * Tests EventBus priority order, cancellation, per-class counts and the split between mod and game
 * buses, using small event classes. Cancelable extends Ping and can be canceled. Stop can be
 * canceled and Go cannot.
 */
package net.bravara.delightful.fabric.eventbus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventBusTest {
    static class Ping extends Event {}

    static class Cancelable extends Ping {
        @Override public boolean isCancelable() { return true; }
    }

    static class Stop extends Event {
        @Override public boolean isCancelable() { return true; }
    }

    static class Go extends Event {}

    @Test
    void listenersRunByPriorityAndSuperclassListenersSeeSubclassPosts() {
        EventBus bus = new EventBus("test");
        List<String> seen = new ArrayList<>();
        bus.addListener(EventPriority.LOWEST, Ping.class, e -> seen.add("ping lowest"));
        bus.addListener(Cancelable.class, e -> seen.add("own normal"));
        bus.addListener(EventPriority.HIGHEST, Ping.class, e -> seen.add("ping highest"));
        bus.addListener(EventPriority.NORMAL, Event.class, e -> seen.add("event normal"));
        bus.post(new Cancelable());
        // HIGHEST runs first and LOWEST last. Listeners on Ping and on Event both receive the
        // Cancelable post.
        assertEquals(List.of("ping highest", "own normal", "event normal", "ping lowest"), seen);
        assertEquals(1, bus.postCount(Cancelable.class));
        assertEquals(0, bus.postCount(Ping.class));
        // postCount counts only the exact class posted. listenerCount(Ping) is 2 because it counts
        // only the two listeners added on Ping, not those on Cancelable or Event.
        assertEquals(2, bus.listenerCount(Ping.class));
    }

    @Test
    void cancelStopsLaterListenersOnlyForCancelableEvents() {
        EventBus bus = new EventBus("test");
        List<String> seen = new ArrayList<>();
        // This HIGH listener runs before the NORMAL ones and cancels both events. Only Stop is
        // cancelable, so Stop's listener is skipped while Go's still runs.
        bus.addListener(EventPriority.HIGH, Event.class, e -> { if (e instanceof Stop || e instanceof Go) e.setCanceled(true); });
        bus.addListener(Stop.class, e -> seen.add("Stop"));
        bus.addListener(Go.class, e -> seen.add("Go"));
        bus.post(new Stop());
        bus.post(new Go());
        assertEquals(List.of("Go"), seen);
    }

    @Test
    void postToModBusesReachesModAndSkipsGame() {
        List<String> seen = new ArrayList<>();
        Buses.MOD.addListener(Cancelable.class, e -> seen.add("mod"));
        Buses.GAME.addListener(Cancelable.class, e -> seen.add("game"));
        EventBus.postToModBuses(new Cancelable());
        assertEquals(List.of("mod"), seen);
        assertEquals(1, ((EventBus) Buses.MOD).postCount(Cancelable.class));
        // postToModBuses reached Buses.MOD only; the game bus saw no post and its count stays 0.
        assertEquals(0, ((EventBus) Buses.GAME).postCount(Cancelable.class));
    }
}
