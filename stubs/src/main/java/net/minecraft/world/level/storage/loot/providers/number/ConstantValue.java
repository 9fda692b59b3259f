// Stand-in for Minecraft's ConstantValue: a plain number in loot JSON.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.*;

public record ConstantValue(float value) implements NumberProvider {
	public static ConstantValue exactly(float value) { return new ConstantValue(value); }
	public float getFloat(LootContext context) { return value; }
	public LootNumberProviderType getType() { return null; }
}
