// Stand-in for the Fabric loader (a host program that can't be had here): what a mod asks the loader.
package net.fabricmc.loader.api;

import java.util.Collection;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.Launch;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Launch.LOADER;
    }

    Optional<ModContainer> getModContainer(String id);

    Collection<ModContainer> getAllMods();

    EnvType getEnvironmentType();
}
