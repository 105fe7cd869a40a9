package net.bravara.delightful;

import net.minecraft.resources.Identifier;

public final class Util {
    private Util() {}

    /** An id in the mod's own namespace: "pie" gives delightful:pie. */
    public static Identifier delight(String path) {
        return Identifier.fromNamespaceAndPath(Delightful.MOD_ID, path);
    }
}
