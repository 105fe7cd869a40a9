/*
 * Base for setup events whose enqueueWork runs the task at once on the calling thread and returns
 * a future that has already completed.
 */
package net.bravara.delightful.fabric.eventbus.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.bravara.delightful.fabric.eventbus.Event;

public abstract class ParallelDispatchEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
