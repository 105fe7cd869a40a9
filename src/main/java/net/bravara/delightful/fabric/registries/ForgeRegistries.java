/*
 * Exposes vanilla built-in registries as static IForgeRegistry wrappers, so code written against
 * Forge's names can look them up and iterate them unchanged. The fluid type registry is instead
 * created here with FabricRegistryBuilder under the delightful namespace when the class
 * initializes. The nested Keys class holds registry keys: its FLUID_TYPES key is read from that
 * created registry, so it relies on the outer class being initialized first.
 * ENTITY_DATA_SERIALIZERS is a key that DeferredRegister checks for in order to route entries to
 * vanilla's serializer table.
 */
package net.bravara.delightful.fabric.registries;

import net.bravara.delightful.fabric.fluids.FluidType;
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

/**
 * Forge's ForgeRegistries, on Fabric: each field wraps the matching vanilla built-in
 * registry. Fluid types are the one registry this class creates itself, through
 * {@link FabricRegistryBuilder}.
 */
public final class ForgeRegistries {
    /**
     * The class only holds static fields and is never instantiated.
     */
    private ForgeRegistries() {}

    /**
     * Each wrapper holds the vanilla registry object itself, so lookups see entries added later,
     * including those written when a DeferredRegister is flushed.
     */
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>(BuiltInRegistries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(BuiltInRegistries.ITEM);
    public static final IForgeRegistry<Fluid> FLUIDS = new IForgeRegistry<>(BuiltInRegistries.FLUID);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>(BuiltInRegistries.ENTITY_TYPE);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>(BuiltInRegistries.MOB_EFFECT);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>(BuiltInRegistries.SOUND_EVENT);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new IForgeRegistry<>(BuiltInRegistries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new IForgeRegistry<>(BuiltInRegistries.MENU);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new IForgeRegistry<>(BuiltInRegistries.RECIPE_SERIALIZER);
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = new IForgeRegistry<>(BuiltInRegistries.RECIPE_TYPE);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new IForgeRegistry<>(BuiltInRegistries.PARTICLE_TYPE);

    /**
     * Built during class initialization. buildAndRegister adds the new registry to the root
     * registry, which lets DeferredRegister.registry() find it by its delightful:fluid_type
     * identifier.
     */
    public static final Registry<FluidType> FLUID_TYPES = FabricRegistryBuilder.create(
            ResourceKey.<FluidType>createRegistryKey(Identifier.fromNamespaceAndPath("delightful", "fluid_type"))
    ).buildAndRegister();

    /** Registry keys under Forge's names. */
    public static final class Keys {
        private Keys() {}

        /**
         * The unchecked cast narrows the wildcard key returned by key() to this registry's exact
         * type. Reading this field triggers ForgeRegistries initialization, so the registry exists
         * before the key is taken.
         */
        @SuppressWarnings("unchecked")
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = (ResourceKey<Registry<FluidType>>) ForgeRegistries.FLUID_TYPES.key();
        /**
         * The key forge:entity_data_serializers has no registry of its own here. DeferredRegister
         * compares a register's key identifier with this one and sends the values to
         * EntityDataSerializers.registerSerializer instead of Registry.register.
         */
        public static final ResourceKey<Registry<EntityDataSerializer<?>>> ENTITY_DATA_SERIALIZERS =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("forge", "entity_data_serializers"));
        /**
         * These are plain aliases of the vanilla Registries keys, so Forge-style code can reach
         * them through Keys.
         */
        public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = Registries.RECIPE_SERIALIZER;
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = Registries.ENTITY_TYPE;
    }
}
