// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class Enchantment {
	private final int weight, maxLevel, baseCost, levelCost;
	private final String exclusiveSet;
	private final Predicate<Item> items;

	public Enchantment(int weight, int maxLevel, int baseCost, int levelCost, String exclusiveSet, Predicate<Item> items) {
		this.weight = weight;
		this.maxLevel = maxLevel;
		this.baseCost = baseCost;
		this.levelCost = levelCost;
		this.exclusiveSet = exclusiveSet;
		this.items = items;
	}

	public int getWeight() { return weight; }
	public int getMinLevel() { return 1; }
	public int getMaxLevel() { return maxLevel; }
	public int getMinCost(int level) { return baseCost + (level - 1) * levelCost; }
	public boolean canEnchant(Item item) { return items.test(item); }

	public static boolean areCompatible(Holder<Enchantment> a, Holder<Enchantment> b) {
		return !a.equals(b) && (a.value().exclusiveSet == null || !Objects.equals(a.value().exclusiveSet, b.value().exclusiveSet));
	}
}
