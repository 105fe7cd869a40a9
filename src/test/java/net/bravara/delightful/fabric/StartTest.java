/*
 * Checks the state the start-up leaves behind. The test scans fifteen game classes for methods
 * carrying Mixin's merge annotation and compares the mixin names found with the expected set. It
 * then checks that both resource condition types and the loot condition type are registered. Last,
 * it checks that a new server selects the fabric pack and then the overrides pack, in that order.
 */
package net.bravara.delightful.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class StartTest {
    @Test
    void everyMixinIsAppliedAndTheStartRegisteredItsParts() throws Exception {
        // Mixin's own record: each method it merges into a target names its mixin.
        Set<String> applied = new TreeSet<>();
        // Names are relative to net.minecraft. A mixin whose target is missing from this list
        // would also be missing from the found set and fail the equality check.
        for (String target : List.of("world.item.ItemStack", "world.item.Item$Properties", "world.level.block.state.BlockBehaviour$Properties",
                "world.food.FoodProperties$Builder", "world.entity.LivingEntity", "world.entity.player.Player", "world.entity.Entity",
                "world.item.enchantment.EnchantmentHelper", "world.item.crafting.RepairItemRecipe", "world.inventory.GrindstoneMenu",
                "server.commands.DataPackCommand", "resources.RegistryLoadTask$PendingRegistration", "resources.RegistryOps",
                "tags.TagLoader", "world.level.storage.loot.LootTable")) {
            // getDeclaredMethods also returns private methods, so handler methods merged into a
            // class are found as well.
            for (Method method : Class.forName("net.minecraft." + target, true, getClass().getClassLoader()).getDeclaredMethods()) {
                MixinMerged merged = method.getAnnotation(MixinMerged.class);
                // Stripping the package prefix leaves nested mixins as Outer$Inner and client
                // mixins as client.Name, the forms used in the expected set.
                if (merged != null) applied.add(merged.mixin().replace("net.bravara.delightful.fabric.mixin.", ""));
            }
        }
        // The comparison ignores order; a single missing or extra mixin name fails it.
        assertEquals(Set.of("BlockPropertiesMixin", "DataPackCommandHooks", "FoodPropertiesHooks", "ItemPropertiesMixin", "ItemStackHooks",
                "ItemStackHooks$EnchantmentHelperHooks", "ItemStackHooks$GrindstoneHooks", "ItemStackHooks$RepairItemRecipeHooks",
                "LivingDamageHooks", "LootTableHooks", "PlayerDamageHooks", "RecipeManagerHooks", "RecipeManagerHooks$RegistryOpsAccessor",
                "TagLoaderHooks", "client.ClientPlayerAttackHooks"), applied);

        assertNotNull(ResourceConditions.getConditionType(Identifier.parse("delightful:foreign")));
        assertNotNull(ResourceConditions.getConditionType(Identifier.parse("delightful:tags_not_empty")));
        assertTrue(BuiltInRegistries.LOOT_CONDITION_TYPE.containsKey(Identifier.parse("delightful:loot_table_id")));
        // List.copyOf keeps the selection order, so this also checks that the overrides pack comes
        // right after fabric.
        assertEquals(List.of("fabric", DelightfulFabric.OVERRIDES_PACK.toString()),
                List.copyOf(new MinecraftServer().getPackRepository().getSelectedIds()));
    }
}
