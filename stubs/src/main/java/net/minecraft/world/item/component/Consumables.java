// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemUseAnimation;

public final class Consumables {
    private Consumables() {}

    public static final Consumable DEFAULT_FOOD = new Consumable(1.6F, ItemUseAnimation.EAT,
            Holder.direct(SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("entity.generic.eat"))), true, List.of());
}
