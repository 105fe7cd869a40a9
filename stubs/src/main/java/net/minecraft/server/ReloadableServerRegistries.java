// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.server;

import net.minecraft.core.HolderLookup;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {}

    /** The registries of one data reload; a reload makes a new holder. */
    public static final class Holder {
        private final HolderLookup.Provider registries;

        public Holder(HolderLookup.Provider registries) { this.registries = registries; }

        public HolderLookup.Provider lookup() { return registries; }
    }
}
