// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.entity.*;

public class Item {
	public final EquipmentSlot slot;
	public final int enchantability;

	public Item(EquipmentSlot slot, int enchantability) { this.slot = slot; this.enchantability = enchantability; }

	/**
	 * Found by a registry scan here, where Minecraft's Item keeps its holder in a field.
	 */
	public Holder<Item> builtInRegistryHolder() { return Registry.of(Registries.ITEM).holder(this); }
}
