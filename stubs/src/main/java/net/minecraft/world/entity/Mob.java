// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.item.enchantment.providers.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;

public class Mob extends LivingEntity {
	private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

	public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

	public ItemStack getItemBySlot(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { items.put(slot, stack); }
	public float getDropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0f); }
	public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
	public boolean removeWhenFarAway(double distance) { return !getType().getCategory().isFriendly(); }
	protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {}

	public void equip(ResourceKey<LootTable> table, Map<EquipmentSlot, Float> chances) {
		BlockPos pos = blockPosition();
		for (ItemStack stack : LootTable.TABLES.getOrDefault(table.location(), new LootTable(List.of())).getRandomItems(new LootContext((ServerLevel) level, new Vec3(pos.getX(), pos.getY(), pos.getZ())))) {
			setItemSlot(stack.getItem().slot, stack);
			setDropChance(stack.getItem().slot, chances.get(stack.getItem().slot));
		}
	}

	/**
	 * Only equips and enchants; Minecraft's also takes spawn type and group data and sets
	 * handedness.
	 */
	public void finalizeSpawn(ServerLevel level, DifficultyInstance difficulty) {
		populateDefaultEquipmentSlots(level.random, difficulty);
		// Offers every registered enchantment; Minecraft's spawn provider draws from a tag.
		var provider = new EnchantmentsByCostWithDifficulty(new HolderSet<>(Registry.of(Registries.ENCHANTMENT).holders().toList()), 5, 17);
		for (ItemStack stack : items.values()) {
			if (level.random.nextFloat() < 0.5f * difficulty.getSpecialMultiplier()) EnchantmentHelper.updateEnchantments(stack, mutable -> provider.enchant(stack, mutable, level.random, difficulty));
		}
	}
}
