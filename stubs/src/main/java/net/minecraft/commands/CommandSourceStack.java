// Stand-in for Minecraft (a host program that cannot be had here): a plain replacement of what the mod calls.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;

/** Who runs a command, and on which server. */
public class CommandSourceStack {
    private final MinecraftServer server;

    public CommandSourceStack(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
}
