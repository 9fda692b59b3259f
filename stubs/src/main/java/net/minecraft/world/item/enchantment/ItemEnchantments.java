// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.*;

public class ItemEnchantments {
	public static class Mutable {
		private final Map<Holder<Enchantment>, Integer> enchantments;

		public Mutable(Map<Holder<Enchantment>, Integer> enchantments) { this.enchantments = enchantments; }

		/**
		 * No 255 cap or skip of levels below one, unlike Minecraft.
		 */
		public void upgrade(Holder<Enchantment> enchantment, int level) { enchantments.merge(enchantment, level, Math::max); }
	}
}
