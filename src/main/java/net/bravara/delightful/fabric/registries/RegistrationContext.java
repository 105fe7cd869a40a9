package net.bravara.delightful.fabric.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/**
 * Tells factories the registry key they are being constructed for.
 *
 * {@link DeferredRegister} opens a context naming the key it is about to write while
 * the factory runs. The channel is thread-local and can be nested.
 */
public final class RegistrationContext {
    /**
     * Per thread, so a flush on one thread never sees the key of another.
     */
    private static final ThreadLocal<ResourceKey<?>> CURRENT = new ThreadLocal<>();

    private RegistrationContext() {}

    @Nullable
    static ResourceKey<?> enter(ResourceKey<?> key) {
        ResourceKey<?> previous = CURRENT.get();
        CURRENT.set(key);
        return previous;
    }

    static void exit(@Nullable ResourceKey<?> previous) {
        // Null marks the outermost level. remove() clears the thread-local slot instead of storing
        // null.
        if (previous == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(previous);
        }
    }

    /** The key being written into {@code registry}, if a DeferredRegister is flushing it. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> currentKey(ResourceKey<? extends Registry<T>> registry) {
        ResourceKey<?> key = CURRENT.get();
        // Returns null when the active key belongs to another registry. A block factory asking for
        // the item registry's key gets null.
        return key != null && key.registry().equals(registry.identifier()) ? (ResourceKey<T>) key : null;
    }
}
