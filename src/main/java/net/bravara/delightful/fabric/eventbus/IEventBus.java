/*
 * Contract for a bus: register listeners for an event class, optionally at a priority, post an
 * event and get the same instance back, and count listeners.
 */
package net.bravara.delightful.fabric.eventbus;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Class<T> eventClass, Consumer<T> listener);

    <T extends Event> void addListener(EventPriority priority, Class<T> eventClass, Consumer<T> listener);

    <T extends Event> T post(T event);

    int listenerCount(Class<? extends Event> eventClass);
}
