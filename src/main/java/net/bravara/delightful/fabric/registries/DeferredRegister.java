package net.bravara.delightful.fabric.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.bravara.delightful.fabric.eventbus.IEventBus;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Forge's DeferredRegister, on Fabric. Entries are declared up front and handed out
 * as {@link RegistryObject}s; their factories run and the values are written to the
 * registry only when the register is flushed.
 */
public class DeferredRegister<R> {
    /** A declared entry: its holder, its id and the factory that creates it. */
    private record Entry<R, T extends R>(RegistryObject<T> holder, Identifier id, Supplier<T> factory) {}

    /** Registers queued by {@link #register(IEventBus)}, waiting for {@link #flushAll()}. */
    private static final List<DeferredRegister<?>> PENDING = new ArrayList<>();

    private final ResourceKey<? extends Registry<R>> registryKey;
    private final String modid;
    /**
     * entries and holders grow together in declaration order, so holders[i] is always the holder
     * of entries[i].
     */
    private final List<Entry<R, ? extends R>> entries = new ArrayList<>();
    private final List<RegistryObject<? extends R>> holders = new ArrayList<>();
    /**
     * Goes from false to true once and never back; after that, register throws and register(bus)
     * no longer queues.
     */
    private boolean flushed = false;

    private DeferredRegister(ResourceKey<? extends Registry<R>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    /**
     * Declares an entry. The factory is not run here; it runs inside {@link #flush()}.
     */
    public <T extends R> RegistryObject<T> register(String name, Supplier<T> factory) {
        if (this.flushed) {
            throw new IllegalStateException("register(\"" + name + "\") called on "
                    + this.registryKey.identifier() + " for " + this.modid + " AFTER it was already flushed. "
                    + "The object would never reach the registry. Move the declaration above the register(bus) call.");
        }
        // The mod id is always the namespace: modid "delightful" and name "pie" give
        // delightful:pie.
        Identifier id = Identifier.fromNamespaceAndPath(this.modid, name);
        RegistryObject<T> holder = new RegistryObject<>(id);
        this.entries.add(new Entry<>(holder, id, factory));
        this.holders.add(holder);
        return holder;
    }

    /**
     * Only queues this register; the actual writing is done later by {@link #flushAll()}.
     */
    public void register(IEventBus bus) {
        // Queues each register at most once, and never once it has been flushed.
        if (!this.flushed && !PENDING.contains(this)) {
            PENDING.add(this);
        }
    }

    /**
     * Flushes every queued register. Registers for vanilla registries are written
     * first, in the order those registries were created; the remaining registries
     * follow, sorted by namespace and then path.
     */
    public static void flushAll() {
        // Work from a copy and clear the queue first. Registers queued while factories run stay
        // pending for the next flushAll.
        List<DeferredRegister<?>> queued = new ArrayList<>(PENDING);
        PENDING.clear();
        Set<Identifier> order = new LinkedHashSet<>();
        // Only minecraft registries get creation order; registries from other namespaces are
        // handled below.
        for (Identifier known : BuiltInRegistries.REGISTRY.keySet()) {
            if (known.getNamespace().equals("minecraft")) order.add(known);
        }
        List<Identifier> vanilla = new ArrayList<>(order);
        // Sorts by numeric id in the root registry, so registries created earlier are written
        // first.
        vanilla.sort(Comparator.comparingInt(DeferredRegister::creationIndex));
        Set<Identifier> ordered = new LinkedHashSet<>(vanilla);
        List<Identifier> rest = new ArrayList<>();
        for (DeferredRegister<?> register : queued) {
            Identifier key = register.registryKey.identifier();
            // Each non-vanilla registry id appears once, however many registers target it.
            if (!ordered.contains(key) && !rest.contains(key)) rest.add(key);
        }
        // Sorted by namespace, then path, so delightful:fluid_type comes before
        // forge:entity_data_serializers.
        rest.sort(Comparator.comparing(Identifier::getNamespace)
                .thenComparing(Identifier::getPath));
        ordered.addAll(rest);
        for (Identifier key : ordered) {
            // Several registers for one registry are flushed in the order they were queued.
            for (DeferredRegister<?> register : queued) {
                if (register.registryKey.identifier().equals(key)) register.flush();
            }
        }
    }

    /** Position of the given registry within the root registry. */
    private static int creationIndex(Identifier registryId) {
        // The id comes from the root registry's own key set, so the lookup finds a registry.
        Registry<?> registry = BuiltInRegistries.REGISTRY.getValue(registryId);
        return BuiltInRegistries.REGISTRY.getId(registry);
    }

    /** Writes every declared entry. Does nothing once this register has been flushed. */
    public void flush() {
        // Makes repeated calls harmless, including a direct flush() that runs before flushAll.
        if (this.flushed) return;
        for (Entry<R, ? extends R> entry : this.entries) registerOne(entry);
        this.flushed = true;
    }

    private <T extends R> void registerOne(Entry<R, T> entry) {
        // Expose the key being registered to the factory while it runs.
        ResourceKey<?> outer = RegistrationContext.enter(ResourceKey.create(this.registryKey, entry.id()));
        T value;
        try {
            value = entry.factory().get();
        } finally {
            RegistrationContext.exit(outer);
        }

        // Entity data serializers have no built-in registry; they go to vanilla's serializer table instead.
        if (ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS.identifier().equals(this.registryKey.identifier())) {
            EntityDataSerializers.registerSerializer((EntityDataSerializer<?>) value);
        } else {
            Registry.register(registry(), entry.id(), value);
        }
        // Bound only after the write succeeds. If the write throws, get() on the holder keeps
        // throwing.
        entry.holder().bind(value);
    }

    @SuppressWarnings("unchecked")
    protected Registry<R> registry() {
        // Looked up on every call. A missing registry fails here with a message rather than
        // returning null.
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValue(this.registryKey.identifier());
        if (registry == null) {
            throw new IllegalStateException("No built-in registry for " + this.registryKey.identifier()
                    + ". A DeferredRegister was created for a registry that does not exist on this version" +
                    " - check the ResourceKey, not the object being registered.");
        }
        return registry;
    }

    public Collection<RegistryObject<R>> getEntries() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        Collection<RegistryObject<R>> view = (Collection) Collections.unmodifiableList(this.holders);
        return view;
    }

    public ResourceKey<? extends Registry<R>> getRegistryKey() {
        return this.registryKey;
    }

    public String getNamespace() {
        return this.modid;
    }

    public int size() {
        // Counts declared entries, whether or not they have been flushed.
        return this.entries.size();
    }

    public boolean isFlushed() {
        return this.flushed;
    }
}
