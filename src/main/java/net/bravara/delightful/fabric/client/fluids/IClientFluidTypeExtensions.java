/*
 * Maps fluid types to their client-side look (still, flowing and overlay textures plus a tint) and
 * feeds that look into Fabric's fluid rendering. registerAll gives each type in
 * ForgeRegistries.FLUID_TYPES a callback through initializeClient. The callback stores the type's
 * extensions in BY_TYPE and registers a FluidModel for each built-in fluid of that type that has a
 * still texture. The of lookups read BY_TYPE, so they only see extensions stored by that point.
 * Other fluids fall back to ModelBacked, which reads sprites from the loaded fluid models on every
 * call.
 */
package net.bravara.delightful.fabric.client.fluids;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.bravara.delightful.fabric.fluids.FluidStack;
import net.bravara.delightful.fabric.fluids.FluidType;
import net.bravara.delightful.fabric.registries.ForgeRegistries;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.transfer.v1.client.fluid.FluidVariantRendering;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** Client-side fluid appearance, analogous to NeoForge's {@code IClientFluidTypeExtensions}. */
public interface IClientFluidTypeExtensions {

    /**
     * Keyed by fluid type; written only by the registerAll callbacks and read by both of methods.
     */
    Map<FluidType, IClientFluidTypeExtensions> BY_TYPE = new ConcurrentHashMap<>();

    /** Empty fallback: no textures and the default tint. */
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};

    /** The extensions to render this fluid with, falling back to the fluid's own model. */
    static IClientFluidTypeExtensions of(Fluid fluid) {
        IClientFluidTypeExtensions registered = BY_TYPE.get(FluidType.of(fluid));
        // A registered type wins. Otherwise a null or empty fluid gets DEFAULT and any other fluid
        // gets a new ModelBacked, built on each call and never cached.
        if (registered != null) return registered;
        return fluid == null || fluid == Fluids.EMPTY ? DEFAULT : new ModelBacked(fluid);
    }

    static IClientFluidTypeExtensions of(FluidType type) {
        // Unlike of(Fluid), an unregistered type gets DEFAULT here, with no model-based fallback.
        return BY_TYPE.getOrDefault(type, DEFAULT);
    }

    /** Initializes each fluid type's client extensions and registers rendering for its fluids. */
    static void registerAll() {
        for (FluidType type : ForgeRegistries.FLUID_TYPES) {
            type.initializeClient(extensions -> {
                // The extensions are stored before the fluid scan, so even a type whose fluids are
                // all skipped below is still found by the of lookups.
                BY_TYPE.put(type, extensions);
                for (Fluid fluid : BuiltInRegistries.FLUID) {
                    if (FluidType.of(fluid) != type) continue;
                    // Fluids of a type with no still texture are not registered with
                    // FluidRenderingRegistry.
                    if (extensions.getStillTexture() == null) continue;
                    // The tint is read once and captured by the lambda, so every fluid state uses
                    // the same colour and later changes to getTintColor do not reach this model.
                    int tint = extensions.getTintColor();
                    // A missing flowing texture falls back to the still texture, and a missing
                    // overlay is passed as null.
                    FluidRenderingRegistry.register(fluid, new FluidModel.Unbaked(
                            new Material(extensions.getStillTexture()),
                            new Material(extensions.getFlowingTexture() != null ? extensions.getFlowingTexture() : extensions.getStillTexture()),
                            extensions.getOverlayTexture() != null ? new Material(extensions.getOverlayTexture()) : null,
                            state -> tint));
                }
            });
        }
    }

    /** Default tint is opaque white. */
    default int getTintColor() {
        return -1;
    }

    @Nullable
    default Identifier getStillTexture() {
        return null;
    }

    @Nullable
    default Identifier getFlowingTexture() {
        return null;
    }

    @Nullable
    default Identifier getOverlayTexture() {
        return null;
    }

    /**
     * Stack-sensitive appearance, defaulting to the type-level values.
     */
    @Nullable
    default Identifier getStillTexture(FluidStack stack) {
        // Each stack overload delegates to its no-arg form, so an implementation that overrides
        // only the no-arg getters also serves stack-based callers.
        return getStillTexture();
    }

    @Nullable
    default Identifier getFlowingTexture(FluidStack stack) {
        return getFlowingTexture();
    }

    @Nullable
    default Identifier getOverlayTexture(FluidStack stack) {
        return getOverlayTexture();
    }

    default int getTintColor(FluidStack stack) {
        return getTintColor();
    }

    /** Fallback deriving a fluid's appearance from its fluid model's sprites and its variant tint. */
    final class ModelBacked implements IClientFluidTypeExtensions {
        private final Fluid fluid;

        ModelBacked(Fluid fluid) {
            this.fluid = fluid;
        }

        @Nullable
        private Identifier sprite(@Nullable Material.Baked material) {
            // A null material and the missing-texture sprite both become null, so callers treat
            // placeholder art the same as no texture.
            if (material == null) return null;
            Identifier name = material.sprite().contents().name();
            return MissingTextureAtlasSprite.getLocation().equals(name) ? null : name;
        }

        @Nullable
        private FluidModel model() {
            // Fetched from the model manager on every call; if the fluid state model set is null,
            // each getter returns a null texture.
            net.minecraft.client.renderer.block.FluidStateModelSet models =
                    net.minecraft.client.Minecraft.getInstance().getModelManager().getFluidStateModelSet();
            return models == null ? null : models.get(fluid.defaultFluidState());
        }

        @Nullable
        @Override
        public Identifier getStillTexture() {
            FluidModel model = model();
            return model == null ? null : sprite(model.stillMaterial());
        }

        @Nullable
        @Override
        public Identifier getFlowingTexture() {
            FluidModel model = model();
            return model == null ? null : sprite(model.flowingMaterial());
        }

        @Nullable
        @Override
        public Identifier getOverlayTexture() {
            FluidModel model = model();
            return model == null ? null : sprite(model.overlayMaterial());
        }

        @Override
        public int getTintColor() {
            int rgb = FluidVariantRendering.getColor(FluidVariant.of(fluid));
            // A colour with a zero alpha byte is made opaque: 0x3F76E4 becomes 0xFF3F76E4, while a
            // value that already has alpha, such as -1, is returned unchanged.
            return (rgb >>> 24) == 0 ? rgb | 0xFF000000 : rgb;
        }
    }
}
