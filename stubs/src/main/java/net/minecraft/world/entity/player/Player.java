// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {
    public Player(Level level) { super(level); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return super.hurtServer(level, source, amount); }

    @Override
    public void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        if (!isInvulnerableTo(level, source)) setHealth(getHealth() - amount);
    }

    /** How fast the player breaks the block: hard blocks are slower. */
    public float getDestroySpeed(BlockState state) { return 1.0F / Math.max(1.0F, state.getBlock().getDestroyTime()); }
}
