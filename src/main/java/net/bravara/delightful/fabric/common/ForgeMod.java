package net.bravara.delightful.fabric.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Attribute references mirroring {@code net.minecraftforge.common.ForgeMod}. */
public final class ForgeMod {

    private ForgeMod() {}

    /** Forge's block reach is the vanilla block-interaction range. */
    public static final Holder BLOCK_REACH = new Holder(Attributes.BLOCK_INTERACTION_RANGE);

    /**
     * Forge's entity reach maps to the vanilla entity-interaction range.
     */
    public static final Holder ENTITY_REACH = new Holder(Attributes.ENTITY_INTERACTION_RANGE);

    /** Wrapper around an attribute holder that is always present. */
    public static final class Holder {
        private final net.minecraft.core.Holder<Attribute> attribute;

        /**
         * Private, so the constants above are the only instances.
         */
        private Holder(net.minecraft.core.Holder<Attribute> attribute) {
            this.attribute = attribute;
        }

        public net.minecraft.core.Holder<Attribute> get() {
            return attribute;
        }

        public boolean isPresent() {
            // Unconditionally true, so callers' presence checks always pass.
            return true;
        }
    }
}
