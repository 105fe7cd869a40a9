// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;

public final class DefaultItemComponentEvents {
    private DefaultItemComponentEvents() {}

    /** Runs when the game builds the items' default components. */
    public static final Event<ModifyCallback> MODIFY = new Event<>(listeners -> context -> listeners.forEach(l -> l.modify(context)));

    @FunctionalInterface
    public interface ModifyCallback {
        void modify(ModifyContext context);
    }

    @FunctionalInterface
    public interface ModifyContext {
        void modify(Item item, Consumer<DataComponentMap.Builder> builder);
    }
}
