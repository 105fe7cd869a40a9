// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;

/** Who runs a command, and on which server. */
public class CommandSourceStack {
    private final MinecraftServer server;

    public CommandSourceStack(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
}
