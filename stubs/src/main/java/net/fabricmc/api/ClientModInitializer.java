// Stand-in for the Fabric loader (a host program that can't be had here): the client entrypoint a mod names.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
