// Stand-in for Minecraft's ItemStack: one item and its enchantments.
package net.minecraft.world.item;

import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.world.item.enchantment.*;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private final Item item;
	private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Item item) { this.item = item; }

	public Item getItem() { return item; }
	/**
	 * No count here; Minecraft also treats a zero-count stack as empty.
	 */
	public boolean isEmpty() { return item == Items.AIR; }
	public Holder<Item> getItemHolder() { return item.builtInRegistryHolder(); }
	public int getEnchantmentValue() { return item.enchantability; }
	public boolean isPrimaryItemFor(Holder<Enchantment> enchantment) { return enchantment.value().canEnchant(item); }
	public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }

	public String toString() {
		return getItemHolder() + (enchantments.isEmpty() ? "" : enchantments.entrySet().stream().map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.joining(", ", "[", "]")));
	}
}
