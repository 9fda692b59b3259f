// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

/**
 * Holds six items, only three of them as fields, unlike Minecraft's full list.
 */
public class Items {
	public static final Item AIR = register("air", EquipmentSlot.MAINHAND, 0), IRON_SWORD = register("iron_sword", EquipmentSlot.MAINHAND, 14), BOW = register("bow", EquipmentSlot.MAINHAND, 1);

	static {
		register("iron_helmet", EquipmentSlot.HEAD, 9);
		register("iron_chestplate", EquipmentSlot.CHEST, 9);
		register("stick", EquipmentSlot.MAINHAND, 0);
	}

	private static Item register(String name, EquipmentSlot slot, int enchantability) { return Registry.of(Registries.ITEM).register(ResourceLocation.withDefaultNamespace(name), new Item(slot, enchantability)).value(); }
}
