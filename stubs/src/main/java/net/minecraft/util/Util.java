// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.util;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public final class Util {
    private Util() {}

    public static String makeDescriptionId(String type, @Nullable Identifier id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
