// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.level.block.state;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    protected final float destroyTime;

    protected BlockBehaviour(Properties properties) {
        this.hasCollision = properties.hasCollision;
        this.destroyTime = properties.destroyTime;
    }

    public static class Properties {
        @Nullable private ResourceKey<Block> id;
        private boolean hasCollision = true;
        private float destroyTime;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }

        /**
         * Sets only the destroy time; Minecraft's strength sets the explosion resistance to the
         * same value too.
         */
        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        private ResourceKey<Block> idOrThrow() {
            if (id == null) throw new NullPointerException("Block id not set");
            return id;
        }

        /** The block's loot table, named after its id: the game's constructors need the id. */
        public Optional<ResourceKey<LootTable>> effectiveDrops() {
            // Always derived from the id; Minecraft's gives empty after noLootTable.
            return Optional.of(ResourceKey.create(Registries.LOOT_TABLE, idOrThrow().identifier().withPath(p -> "blocks/" + p)));
        }

        public String effectiveDescriptionId() { return Util.makeDescriptionId("block", idOrThrow().identifier()); }
    }
}
