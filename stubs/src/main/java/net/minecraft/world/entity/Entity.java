// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public abstract class Entity {
    private final Level level;
    private BlockPos position = new BlockPos(0, 0, 0);
    private boolean invulnerable;

    protected Entity(Level level) { this.level = level; }

    public Level level() { return level; }

    public BlockPos blockPosition() { return position; }

    public void setPos(BlockPos position) { this.position = position; }

    public boolean isInvulnerable() { return invulnerable; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    /** The client's side of a hit: the client only shows it. */
    public boolean hurtClient(DamageSource source) { return !invulnerable; }

    /** How deep the entity stands in a fluid of the tag: a full block or nothing. */
    public double getFluidHeight(TagKey<Fluid> tag) { return level.getFluidState(position).is(tag) ? 1.0 : 0.0; }
}
