/*
 * Keeps listeners per event class and priority, and calls them synchronously on post. post gathers
 * listeners priority by priority. Within each priority it walks from the event's runtime class up
 * through those superclasses that are still Event types, then runs the list, stopping once a
 * cancelable event is canceled. Each bus adds itself to a static list on construction, and
 * postToModBuses uses that list to send one event to every bus except Buses.GAME. Posts are
 * tallied per runtime class and can be read through postCount.
 */
package net.bravara.delightful.fabric.eventbus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private final String name;

    /**
     * Keyed by the exact class given to addListener; listeners for a superclass are reached only
     * through the superclass walk in post.
     */
    private final Map<Class<? extends Event>, EnumMap<EventPriority, List<Consumer<? extends Event>>>> listeners = new ConcurrentHashMap<>();

    /**
     * Keyed by the posted event's runtime class, not by the classes whose listeners ran.
     */
    private final Map<Class<? extends Event>, Long> postCounts = new ConcurrentHashMap<>();

    private static final List<EventBus> ALL = new CopyOnWriteArrayList<>();

    public EventBus(String name) {
        this.name = name;
        // Because of this, every bus, including those in Buses, is visible to postToModBuses.
        ALL.add(this);
    }

    public static <T extends Event> T postToModBuses(T event) {
        // Compared by identity. If only the buses in Buses exist, the event goes to MOD alone. One
        // instance is shared across buses, so a cancelable event canceled on one bus reaches no
        // listeners on later buses.
        for (EventBus bus : ALL) { if (bus != Buses.GAME) { bus.post(event); } }
        return event;
    }

    public long postCount(Class<? extends Event> eventClass) {
        return postCounts.getOrDefault(eventClass, 0L);
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventClass, Consumer<T> listener) {
        addListener(EventPriority.NORMAL, eventClass, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Class<T> eventClass, Consumer<T> listener) {
        listeners.computeIfAbsent(eventClass, c -> new EnumMap<>(EventPriority.class)).computeIfAbsent(priority, p -> new ArrayList<>()).add(listener);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Event> T post(T event) {
        // Counted before dispatch, so a post whose event is already canceled still counts.
        postCounts.merge(event.getClass(), 1L, Long::sum);
        // Collect listeners by priority; within a priority, the event's own class comes before its superclasses
        List<Consumer<? extends Event>> ordered = new ArrayList<>();
        for (EventPriority priority : EventPriority.values()) {

            // The walk stops at the first class not assignable to Event, so Event itself is
            // included and Object is not. For an FMLCommonSetupEvent at NORMAL, the order is
            // FMLCommonSetupEvent, ParallelDispatchEvent, then Event.
            for (Class<?> c = event.getClass(); c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
                EnumMap<EventPriority, List<Consumer<? extends Event>>> forClass = listeners.get(c);
                if (forClass == null) { continue; }
                List<Consumer<? extends Event>> atPriority = forClass.get(priority);
                if (atPriority != null) { ordered.addAll(atPriority); }
            }

        }

        for (Consumer<? extends Event> listener : ordered) {
            // Checked before each call, so an event canceled on arrival reaches no one. A listener
            // that cancels it also stops every later listener, including those at lower
            // priorities.
            if (event.isCancelable() && event.isCanceled()) { return event; }
            ((Consumer) listener).accept(event);
        }

        return event;
    }

    @Override
    public int listenerCount(Class<? extends Event> eventClass) {
        EnumMap<EventPriority, List<Consumer<? extends Event>>> byPriority = listeners.get(eventClass);
        if (byPriority == null) { return 0; }
        // Counts only listeners registered for exactly this class, not the superclass listeners
        // that post would also run.
        return byPriority.values().stream().mapToInt(List::size).sum();
    }

    /**
     * Leaves out classes whose priority lists are all empty, and sorts by class name so the order
     * does not depend on the hash map.
     */
    public List<Class<? extends Event>> registeredEventTypes() {
        return listeners.entrySet().stream()
            .filter(e -> e.getValue().values().stream().anyMatch(l -> !l.isEmpty()))
            .map(Map.Entry::getKey)
            .sorted(Comparator.comparing(Class::getName))
            .toList();
    }

    @Override
    public String toString() { return "EventBus[" + name + ", " + listeners.size() + " event types]"; }
}
