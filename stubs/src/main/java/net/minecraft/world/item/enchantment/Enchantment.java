// Stand-in for Minecraft's Enchantment, with the five enchantments of the stand-in world.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public record Enchantment(int getWeight, int getMaxLevel, int baseCost, int levelCost, String exclusiveSet, Predicate<Item> items) {
	public int getMinLevel() { return 1; }
	public int getMinCost(int level) { return baseCost + (level - 1) * levelCost; }
	public boolean canEnchant(Item item) { return items.test(item); }

	/**
	 * A shared set name makes two exclusive; Minecraft checks each one's exclusive holder set.
	 */
	public static boolean areCompatible(Holder<Enchantment> a, Holder<Enchantment> b) { return !a.equals(b) && (a.value().exclusiveSet == null || !a.value().exclusiveSet.equals(b.value().exclusiveSet)); }

	public static void bootstrap() {
		register("protection", new Enchantment(10, 4, 1, 11, "armor", item -> item.slot != EquipmentSlot.MAINHAND));
		register("blast_protection", new Enchantment(2, 4, 5, 8, "armor", item -> item.slot != EquipmentSlot.MAINHAND));
		register("sharpness", new Enchantment(10, 5, 1, 11, null, item -> item == Items.IRON_SWORD));
		register("power", new Enchantment(10, 5, 1, 10, null, item -> item == Items.BOW));
		register("unbreaking", new Enchantment(5, 3, 5, 8, null, item -> item.enchantability > 0));
	}

	private static void register(String name, Enchantment enchantment) { Registry.of(Registries.ENCHANTMENT).register(ResourceLocation.withDefaultNamespace(name), enchantment); }
}
