// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.item.*;

public class EnchantmentHelper {
	/**
	 * Edits the stack's map in place; Minecraft builds and sets a new component.
	 */
	public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) { updater.accept(new ItemEnchantments.Mutable(stack.getEnchantments())); }

	public static void filterCompatibleEnchantments(List<EnchantmentInstance> list, EnchantmentInstance picked) { list.removeIf(e -> !Enchantment.areCompatible(picked.enchantment, e.enchantment)); }
}
