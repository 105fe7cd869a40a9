/*
 * A holder that DeferredRegister creates knowing only its id. When the register is flushed, bind
 * is called after the factory's value has been written, and until then get throws rather than
 * returning null. Identity is the id alone: equals and hashCode ignore the bound value and the
 * resolved state, so two holders for the same id compare equal.
 */
package net.bravara.delightful.fabric.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/**
 * A handle to a registry entry that can be read only once its DeferredRegister has been
 * flushed; reading earlier throws an exception explaining the ordering problem.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final Identifier id;
    private T value;
    /**
     * Kept apart from value so get can tell "not yet bound" from any bound value. isPresent needs
     * both this flag and a non-null value.
     */
    private boolean resolved;

    RegistryObject(Identifier id) {
        this.id = id;
    }

    void bind(T value) {
        this.value = value;
        this.resolved = true;
    }

    @Override
    public T get() {
        if (!this.resolved) {
            throw new IllegalStateException("RegistryObject " + this.id + " was read before it was registered." +
                    " Its DeferredRegister has not been flushed yet - move the register(bus) call earlier," +
                    " or the read later. (Forge resolved this ordering internally; on Fabric the order" +
                    " of the register(bus) calls IS the registration order.)");
        }
        return this.value;
    }

    public Identifier getId() {
        return this.id;
    }

    /** Same as {@link #getId()}. */
    public Identifier getKey() {
        return this.id;
    }

    public boolean isPresent() {
        return this.resolved && this.value != null;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + this.id + (this.resolved ? "" : " (unresolved)") + "]";
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof RegistryObject<?> that && this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id);
    }
}
