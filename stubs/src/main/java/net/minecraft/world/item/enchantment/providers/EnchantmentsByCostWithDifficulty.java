// Stand-in for Minecraft's EnchantmentsByCostWithDifficulty.
package net.minecraft.world.item.enchantment.providers;

import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;

public class EnchantmentsByCostWithDifficulty {
	private final HolderSet<Enchantment> enchantments;
	private final int minCost;
	private final int maxCostSpan;

	public EnchantmentsByCostWithDifficulty(HolderSet<Enchantment> enchantments, int minCost, int maxCostSpan) {
		this.enchantments = enchantments;
		this.minCost = minCost;
		this.maxCostSpan = maxCostSpan;
	}

	/**
	 * Adds nothing, unlike Minecraft, which rolls enchantments at a difficulty-scaled cost.
	 */
	public void enchant(ItemStack stack, ItemEnchantments.Mutable mutable, RandomSource random, DifficultyInstance difficulty) {}
}
