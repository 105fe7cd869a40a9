// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

/** What a loot roll knows: the level it happens in. */
public class LootContext {
    private final ServerLevel level;

    public LootContext(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }
}
