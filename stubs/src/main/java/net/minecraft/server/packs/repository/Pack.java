// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.server.packs.repository;

import java.nio.file.Path;
import java.util.List;

/** A data pack: an id and the folders whose data/ it serves; the first folder that has a file wins. */
public class Pack {
    private final String id;
    private final List<Path> roots;
    private final boolean enabledByDefault;

    public Pack(String id, List<Path> roots, boolean enabledByDefault) {
        this.id = id;
        this.roots = List.copyOf(roots);
        this.enabledByDefault = enabledByDefault;
    }

    public String getId() { return id; }

    public List<Path> getRoots() { return roots; }

    public boolean isEnabledByDefault() { return enabledByDefault; }

    @Override public String toString() { return "Pack[" + id + "]"; }
}
