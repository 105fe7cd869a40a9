// Stand-in for the Fabric loader (a host program that can't be had here): a loaded mod and its root folders.
package net.fabricmc.loader.api;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

public interface ModContainer {
    List<Path> getRootPaths();

    /** The file in the first root that has it. */
    default Optional<Path> findPath(String file) {
        return getRootPaths().stream().map(root -> root.resolve(file)).filter(Files::exists).findFirst();
    }
}
