// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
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
