/*
 * Checks that a mod-bus listener for BuildCreativeModeTabContentsEvent can add to a tab while it
 * is built, and that repeated items are dropped. The tab's own generator adds shown. The listener
 * then adds shown again, added, and a new stack of added, yet the display items end up as just
 * shown and added.
 */
package net.bravara.delightful.fabric.event;

import static net.bravara.delightful.Util.delight;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.bravara.delightful.fabric.eventbus.Buses;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CreativeTabEventTest {
    static Item item(String path) {
        return new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, delight(path))));
    }

    @Test
    void modBusListenerAddsOnlyNewStacksWhenTabIsBuilt() {
        Item shown = item("reg_test_tab_a"), added = item("reg_test_tab_b");
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, delight("reg_test_tab"));
        CreativeModeTab tab = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, new CreativeModeTab(Component.literal("t"), (p, out) -> out.accept(shown)));
        List<Object> seen = new ArrayList<>();
        Buses.MOD.addListener(BuildCreativeModeTabContentsEvent.class, e -> {
            // The event is posted for every tab that is built, so the listener ignores all tabs
            // but its own.
            if (e.getTab() != tab) return;
            seen.add(e.getTabKey());
            seen.add(e.hasPermissions());
            e.accept(shown);
            e.accept(added);
            e.accept(new ItemStack(added));
        });
        // true is the permissions flag, which the listener records through hasPermissions.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        assertEquals(List.of(shown, added), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // The event reports the tab's registry key and the same permissions flag that was passed
        // to buildContents.
        assertEquals(List.of(key, true), seen);
    }
}
