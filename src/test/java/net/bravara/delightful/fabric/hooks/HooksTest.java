/*
 * Tests the hooks that route vanilla item, entity and command code through IForgeItem and the
 * Forge event bus. The first test checks that Tool's overrides answer stack queries
 * (damageability, repair, durability cost, attribute modifiers, enchantment level) while a plain
 * item keeps vanilla behaviour. The second checks that attack, hurt, use-finish and break-speed
 * listeners change outcomes, and the third that the overrides data pack cannot be disabled. SRC,
 * seen and cancel are static fields shared between the listeners and the test. The listeners stay
 * registered, so each one filters on SRC or on its own entity.
 */
package net.bravara.delightful.fabric.hooks;

import static net.bravara.delightful.fabric.MinecraftForge.EVENT_BUS;
import static net.bravara.delightful.fabric.common.CompostablesTest.item;
import static net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE;
import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.bravara.delightful.Util;
import net.bravara.delightful.fabric.DelightfulFabric;
import net.bravara.delightful.fabric.common.extensions.IForgeItem;
import net.bravara.delightful.fabric.event.entity.living.*;
import net.bravara.delightful.fabric.event.entity.player.PlayerEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.commands.DataPackCommand;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.crafting.RepairItemRecipe;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class HooksTest {
    /**
     * Tags this test's damage; the listeners stay on the shared bus for the whole run, so each
     * ignores events with any other source.
     */
    static final DamageSource SRC = new DamageSource("tb_hooks");
    static final List<String> seen = new ArrayList<>();
    static boolean cancel;
    /**
     * OWN sits in the items' attribute component; ADDED is what Tool puts on top of the defaults
     * it is given.
     */
    static final AttributeModifier OWN = mod("tb_own"), ADDED = mod("tb_added");
    static final ItemAttributeModifiers.Display SHOWN = new ItemAttributeModifiers.Display() {};

    static class Tool extends Item implements IForgeItem {
        Tool(Properties p) { super(p); }
        /**
         * Only a single item counts, so the two-stack below is not damageable.
         */
        public boolean isDamageable(ItemStack s) { return s.getCount() == 1; }
        /**
         * Answers true for every stack, yet the two-stack is expected to report not damaged, since
         * isDamageable rejects it.
         */
        public boolean isDamaged(ItemStack s) { return true; }
        /**
         * Below 50 damage only: a stack at 60 cannot lead a repair.
         */
        public boolean isRepairable(ItemStack s) { return s.getDamageValue() < 50; }
        public boolean isValidRepairItem(ItemStack s, ItemStack repair) { return repair.is(this); }
        public int getEnchantmentLevel(ItemStack s, Holder<Enchantment> e) { return 7; }
        /**
         * Players pay five times the amount and other entities three times; when there is no
         * entity, the call below expects this to be skipped.
         */
        public <T extends LivingEntity> int damageItem(ItemStack s, int amount, T e, Consumer<Item> broken) {
            return amount * (e instanceof Player ? 5 : 3);
        }
        public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(ItemStack s, EquipmentSlot slot, Multimap<Holder<Attribute>, AttributeModifier> d) {
            d.put(ATTACK_DAMAGE, ADDED);
            return d;
        }
    }

    static AttributeModifier mod(String path) { return new AttributeModifier(Util.delight(path), 1, AttributeModifier.Operation.ADD_VALUE); }

    @Test
    void forgeItemsAnswerTheStackQueriesAndOtherItemsKeepTheGames() {
        var mods = new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(ATTACK_DAMAGE, OWN, EquipmentSlotGroup.MAINHAND, SHOWN)));
        Item plain = item("tb_plain_tool", p -> new Item(p.durability(100).attributes(mods)));
        Tool tool = item("tb_forge_tool", p -> new Tool(p.durability(100).repairable(plain).attributes(mods)));
        ItemStack stack = new ItemStack(tool), pair = new ItemStack(tool, 2), other = new ItemStack(plain);
        assertTrue(stack.isDamageableItem() && stack.isDamaged());
        // A Tool built without durability is not damageable, even though its isDamageable would
        // accept a count of one.
        assertFalse(pair.isDamageableItem() || pair.isDamaged() || other.isDamaged() || new ItemStack(item("tb_bare_tool", Tool::new)).isDamageableItem());
        assertTrue(stack.isValidRepairItem(new ItemStack(tool)) && !stack.isValidRepairItem(other));

        var level = new ServerLevel(null);
        var entity = new LivingEntity(level);
        var player = new ServerPlayer(level);
        stack.hurtAndBreak(2, entity, EquipmentSlot.MAINHAND);
        stack.hurtAndBreak(1, level, player, i -> {});
        // With no entity the 4 counts unchanged: 2×3 + 1×5 + 4 = 15, while the plain item takes
        // its 2 as given.
        stack.hurtAndBreak(4, level, null, i -> {});
        other.hurtAndBreak(2, entity, EquipmentSlot.MAINHAND);
        assertEquals(List.of(15, 2), List.of(stack.getDamageValue(), other.getDamageValue()));

        List<Object> seen = new ArrayList<>();
        stack.forEachModifier(EquipmentSlot.MAINHAND, (a, m) -> seen.add(m));
        // The slot form gives OWN then ADDED. The group form also passes each display: ADDED,
        // coming from a Multimap with no display, pairs with Display.attributeModifiers(). The
        // plain item yields OWN alone.
        stack.forEachModifier(EquipmentSlotGroup.MAINHAND, (a, m, d) -> seen.addAll(List.of(m, d)));
        other.forEachModifier(EquipmentSlot.MAINHAND, (a, m) -> seen.add(m));
        assertEquals(List.of(OWN, ADDED, OWN, SHOWN, ADDED, ItemAttributeModifiers.Display.attributeModifiers(), OWN), seen);

        var sharp = Holder.direct(new Enchantment(null, 5));
        assertEquals(7, EnchantmentHelper.getItemEnchantmentLevel(sharp, stack));
        assertEquals(0, EnchantmentHelper.getItemEnchantmentLevel(sharp, other));

        var worn = new ItemStack(tool);
        worn.setDamageValue(60);
        // Only the first stack's isRepairable is asked: stack has 15 damage and passes, worn has
        // 60 and fails.
        assertTrue(RepairItemRecipe.canCombine(stack, worn));
        assertFalse(RepairItemRecipe.canCombine(worn, stack));
        // With stack first, 85 + 40 remaining exceeds the 100 durability, so the result is unworn;
        // with worn first, isRepairable refuses and worn keeps its 60.
        assertEquals(0, new GrindstoneMenu().mergeItems(stack, worn).getDamageValue());
        assertEquals(60, new GrindstoneMenu().mergeItems(worn, stack).getDamageValue());
    }

    @Test
    void damageAndUseEventsReachListenersAndTheirAnswersCount() {
        var level = new ServerLevel(null);
        var living = new LivingEntity(level);
        var player = new Player(level);
        EVENT_BUS.addListener(LivingAttackEvent.class, e -> {
            if (e.getSource() != SRC) return;
            seen.add(e.getEntity().getClass().getSimpleName() + e.getAmount());
            e.setCanceled(cancel);
        });
        EVENT_BUS.addListener(LivingHurtEvent.class, e -> {
            if (e.getSource() != SRC) return;
            seen.add("hurt");
            e.setAmount(e.getAmount() / 2);
            e.setCanceled(cancel);
        });
        EVENT_BUS.addListener(LivingEntityUseItemEvent.Finish.class, e -> {
            if (e.getEntity() != living) return;
            // Logs input count, duration and result count, then replaces the result so the held
            // item becomes EMPTY.
            seen.add(e.getItem().getCount() + "" + e.getDuration() + e.getResultStack().getCount());
            e.setResultStack(ItemStack.EMPTY);
        });
        EVENT_BUS.addListener(PlayerEvent.BreakSpeed.class, e -> {
            if (e.getEntity() != player) return;
            e.setNewSpeed(e.getOriginalSpeed() * 10);
            e.setCanceled(cancel);
        });

        assertTrue(living.hurtServer(level, SRC, 4) && player.hurtServer(level, SRC, 4));
        // On the client side only the player fires an attack event, with amount 0, and neither
        // entity fires a hurt event.
        assertTrue(player.hurtClient(SRC) && living.hurtClient(SRC));
        living.setInvulnerable(true);
        // An invulnerable entity gets no hurt event from actuallyHurt: the list gains nothing
        // more.
        living.actuallyHurt(level, SRC, 4);
        assertEquals(List.of("LivingEntity4.0", "hurt", "Player4.0", "hurt", "Player0.0"), seen);
        living.setInvulnerable(false);
        cancel = true;
        assertFalse(living.hurtServer(level, SRC, 4) || player.hurtServer(level, SRC, 4));
        living.actuallyHurt(level, SRC, 4);
        player.actuallyHurt(level, SRC, 4);
        // Each entity started at 20 and lost only 2, in the first round (4 halved); the canceled
        // hurt events kept actuallyHurt from doing anything.
        assertEquals(36, living.getHealth() + player.getHealth());
        // A canceled break-speed event gives -1; uncanceled, the result is the original 1 times
        // 10.
        assertEquals(-1, player.getDestroySpeed(Blocks.DIRT.defaultBlockState()));
        cancel = false;
        assertEquals(10, player.getDestroySpeed(Blocks.DIRT.defaultBlockState()));

        seen.clear();
        living.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item("tb_meal", p -> new Item(p.component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD)))));
        living.startUsingItem(5);
        living.completeUsingItem();
        // 150 reads as one item in, duration 5 and a result count of 0.
        assertEquals(List.of("150"), seen);
        assertSame(ItemStack.EMPTY, living.getItemBySlot(EquipmentSlot.MAINHAND));
    }

    @Test
    void disablingTheOverridesPackIsRefusedAndOtherChangesGoThrough() throws Exception {
        var server = new MinecraftServer();
        var source = server.createCommandSourceStack();
        var packs = server.getPackRepository();
        var before = packs.getSelectedIds();
        var id = DelightfulFabric.OVERRIDES_PACK.toString();
        assertEquals("Data pack delightful:overrides is required by Delightful and cannot be disabled",
                assertThrows(Exception.class, () -> DataPackCommand.run(source, false, id)).getMessage());
        assertEquals(before, packs.getSelectedIds());
        DataPackCommand.run(source, false, "fabric");
        assertFalse(packs.getSelectedIds().contains("fabric"));
        var rest = new ArrayList<>(before);
        rest.remove(id);
        // Drops the pack directly on the repository, since the command refuses to, so that
        // enabling it can be tested.
        packs.setSelected(rest);
        DataPackCommand.run(source, true, id);
        assertEquals(before, packs.getSelectedIds());
    }
}
