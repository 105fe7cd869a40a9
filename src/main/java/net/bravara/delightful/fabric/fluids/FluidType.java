/*
 * Describes a fluid's name, light level and sounds, built from a Properties builder. For fluids
 * that carry a FluidType, it also reports these values to Fabric's fluid variant attributes. of
 * returns the fluid's own type when it is a ForgeFlowingFluid with a non-null type, and otherwise
 * wraps the fluid in Foreign, which reads name and light back from Fabric.
 * registerFabricAttributes covers only fluids already in BuiltInRegistries.FLUID when it runs.
 * Static helpers convert between millibuckets and Fabric droplets.
 */
package net.bravara.delightful.fabric.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.bravara.delightful.fabric.client.fluids.IClientFluidTypeExtensions;
import net.bravara.delightful.fabric.common.SoundActions;
import net.bravara.delightful.fabric.registries.ForgeRegistries;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributeHandler;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Util;
import net.minecraft.world.level.material.Fluid;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;
    /**
     * 81 droplets per millibucket times 1000 millibuckets gives 81000 droplets per bucket.
     */
    public static final long DROPLETS_PER_BUCKET = 81000L;
    public static final long DROPLETS_PER_MB = 81L;

    public static long mbToDroplets(int millibuckets) {
        // The int is promoted to long before multiplying, so large inputs do not overflow int; 250
        // mB gives 20250 droplets.
        return millibuckets * DROPLETS_PER_MB;
    }

    public static int dropletsToMb(long droplets) {
        // Division truncates, so partial millibuckets are lost: 100 droplets give 1 mB.
        long mb = droplets / DROPLETS_PER_MB;
        // Results above Integer.MAX_VALUE are clamped to it before the cast.
        return (int) Math.min(mb, Integer.MAX_VALUE);
    }

    /**
     * Null until the first getDescriptionId call derives it from the registry key and caches it,
     * which is why the field is not final.
     */
    @Nullable
    private String descriptionId;

    private final int lightLevel;

    private final Map<SoundAction, SoundEvent> sounds;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.lightLevel = properties.lightLevel;
        // Map.copyOf takes an immutable snapshot, so later sound calls on the same Properties do
        // not change this type. Because Map.copyOf rejects nulls, a null sound makes construction
        // throw NullPointerException.
        this.sounds = Map.copyOf(properties.sounds);
    }

    public static FluidType of(Fluid fluid) {
        // A ForgeFlowingFluid whose type is null is handled like any other fluid, and each such
        // call creates a new Foreign wrapper.
        if (fluid instanceof ForgeFlowingFluid flowing && flowing.getFluidType() != null) { return flowing.getFluidType(); }
        return new Foreign(fluid);
    }

    public String getDescriptionId() {
        if (this.descriptionId == null) {
            // The first call looks up this type's key in FLUID_TYPES and builds an id with the
            // fluid_type prefix; later calls return the cached string.
            Identifier id = ForgeRegistries.FLUID_TYPES.getKey(this);
            this.descriptionId = Util.makeDescriptionId("fluid_type", id);
        }

        return this.descriptionId;
    }

    /**
     * The stack-aware overloads ignore the stack and defer to the plain getters, so overriding a
     * plain getter changes both forms.
     */
    public String getDescriptionId(FluidStack stack) { return this.getDescriptionId(); }

    public Component getDescription() { return Component.translatable(this.getDescriptionId()); }

    public Component getDescription(FluidStack stack) { return Component.translatable(this.getDescriptionId(stack)); }

    public int getLightLevel() { return this.lightLevel; }

    @Nullable
    public SoundEvent getSound(SoundAction action) { return this.sounds.get(action); }

    public int getLightLevel(FluidStack stack) { return this.getLightLevel(); }

    /**
     * Empty here, so the consumer is never called unless a subclass overrides this method.
     */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) { }

    public static void registerFabricAttributes() {
        for (Fluid fluid : BuiltInRegistries.FLUID) {
            // Fluids that are not ForgeFlowingFluid, or whose type is null, get no handler from
            // this loop.
            if (fluid instanceof ForgeFlowingFluid flowing && flowing.getFluidType() != null) {
                FluidType type = flowing.getFluidType();
                // The handler captures the type and reads it on every query, and a missing fill or
                // empty sound becomes Optional.empty.
                FluidVariantAttributes.register(fluid, new FluidVariantAttributeHandler() {
                    @Override public Component getName(FluidVariant variant) { return type.getDescription(); }
                    @Override public int getLightEmission(FluidVariant variant) { return type.getLightLevel(); }
                    @Override public Optional<SoundEvent> getFillSound(FluidVariant variant) {
                        return Optional.ofNullable(type.getSound(SoundActions.BUCKET_FILL));
                    }
                    @Override public Optional<SoundEvent> getEmptySound(FluidVariant variant) {
                        return Optional.ofNullable(type.getSound(SoundActions.BUCKET_EMPTY));
                    }
                });
            }
        }
    }

    // Stand-in for a fluid without its own FluidType; reads name and light from Fabric's attributes
    private static final class Foreign extends FluidType {
        private final Fluid fluid;

        Foreign(Fluid fluid) {
            // Built from empty Properties, so the inherited light is 0 and the sound map is empty.
            // The overrides below replace name and light, while getSound still returns null for
            // every action.
            super(Properties.create());
            this.fluid = fluid;
        }

        @Override public String getDescriptionId() {
            // Uses the description id of the block that the fluid's default state turns into.
            return this.fluid.defaultFluidState().createLegacyBlock().getBlock().getDescriptionId();
        }

        @Override public Component getDescription() {
            return FluidVariantAttributes.getName(FluidVariant.of(this.fluid));
        }

        /**
         * Overridden because the inherited form would translate getDescriptionId(stack), which
         * resolves to the block id, instead of using Fabric's name.
         */
        @Override public Component getDescription(FluidStack stack) { return this.getDescription(); }

        @Override public int getLightLevel() {
            // The base getLightLevel(FluidStack) calls this method, so both forms report Fabric's
            // luminance.
            return FluidVariantAttributes.getLuminance(FluidVariant.of(this.fluid));
        }
    }

    /**
     * Builder whose setters return this for chaining. Calling a setter again, or setting the same
     * sound action again, replaces the earlier value.
     */
    public static final class Properties {
        @Nullable private String descriptionId;
        /**
         * Defaults to 0 when lightLevel is never called, and no range check is done on the value.
         */
        private int lightLevel = 0;

        private Properties() { }

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties lightLevel(int lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        public Properties sound(SoundAction action, SoundEvent sound) {
            sounds.put(action, sound);
            return this;
        }
    }
}
