// Stand-in for the Fabric loader (a host program that can't be had here): the main entrypoint a mod names.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
