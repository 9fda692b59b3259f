// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class Items {
	public static final Item AIR = register("air", new Item(EquipmentSlot.MAINHAND, 0));
	public static final Item IRON_HELMET = register("iron_helmet", new Item(EquipmentSlot.HEAD, 9));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(EquipmentSlot.CHEST, 9));
	public static final Item IRON_SWORD = register("iron_sword", new Item(EquipmentSlot.MAINHAND, 14));
	public static final Item BOW = register("bow", new Item(EquipmentSlot.MAINHAND, 1));
	public static final Item STICK = register("stick", new Item(EquipmentSlot.MAINHAND, 0));

	private static Item register(String name, Item item) {
		Registry.of(Registries.ITEM).register(ResourceLocation.withDefaultNamespace(name), item);
		return item;
	}
}
