/*
 * Base for player events, holding only the player. The nested BreakSpeed lets listeners read the
 * block state, the position and the starting speed, and replace the speed with their own.
 */
package net.bravara.delightful.fabric.event.entity.player;

import net.bravara.delightful.fabric.eventbus.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Events about a player.
 */
public class PlayerEvent extends Event {
    private final Player player;

    public PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() { return player; }

    /**
     * Posted when the game asks how fast the player breaks a block; canceling it stops the breaking.
     */
    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private final float originalSpeed;
        /**
         * Null when the event is posted without a block position, so listeners must check it
         * before use.
         */
        @Nullable private final BlockPos pos;
        private float newSpeed;

        public BreakSpeed(Player player, BlockState state, float originalSpeed, @Nullable BlockPos pos) {
            super(player);
            this.state = state;
            this.originalSpeed = originalSpeed;
            this.pos = pos;
            // newSpeed starts equal to originalSpeed, so with no setNewSpeed call the speed comes
            // back unchanged; getOriginalSpeed keeps the first value even after a listener changes
            // it.
            this.newSpeed = originalSpeed;
        }

        @Override
        public boolean isCancelable() { return true; }

        public BlockState getState() { return state; }

        public float getOriginalSpeed() { return originalSpeed; }

        @Nullable
        public BlockPos getPosition() { return pos; }

        public float getNewSpeed() { return newSpeed; }

        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
    }
}
