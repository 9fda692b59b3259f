// Stand-in for Minecraft's enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class Enchantments {
	public static final Holder<Enchantment> PROTECTION = register("protection", new Enchantment(10, 4, 1, 11, "armor", item -> item.slot != EquipmentSlot.MAINHAND));
	public static final Holder<Enchantment> BLAST_PROTECTION = register("blast_protection", new Enchantment(2, 4, 5, 8, "armor", item -> item.slot != EquipmentSlot.MAINHAND));
	public static final Holder<Enchantment> SHARPNESS = register("sharpness", new Enchantment(10, 5, 1, 11, null, item -> item == Items.IRON_SWORD));
	public static final Holder<Enchantment> POWER = register("power", new Enchantment(10, 5, 1, 10, null, item -> item == Items.BOW));
	public static final Holder<Enchantment> UNBREAKING = register("unbreaking", new Enchantment(5, 3, 5, 8, null, item -> item.enchantability > 0));

	private static Holder<Enchantment> register(String name, Enchantment enchantment) { return Registry.of(Registries.ENCHANTMENT).register(ResourceLocation.withDefaultNamespace(name), enchantment); }
}
