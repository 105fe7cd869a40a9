// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.creativetab.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
    private CreativeModeTabEvents() {}

    /** Runs for every tab whose output is built, after the tab's own generator. */
    public static final Event<ModifyOutputAll> MODIFY_OUTPUT_ALL = new Event<>(listeners -> (tab, output) -> listeners.forEach(l -> l.modifyOutput(tab, output)));

    @FunctionalInterface
    public interface ModifyOutputAll {
        void modifyOutput(CreativeModeTab tab, FabricCreativeModeTabOutput output);
    }
}
