// Stand-in for Minecraft's EnchantmentInstance.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.*;
import net.minecraft.util.random.*;

public class EnchantmentInstance implements WeightedEntry {
	public final Holder<Enchantment> enchantment;
	public final int level;

	public EnchantmentInstance(Holder<Enchantment> enchantment, int level) { this.enchantment = enchantment; this.level = level; }

	public Weight getWeight() { return Weight.of(enchantment.value().getWeight()); }
}
