// Stand-in for Minecraft's LootItemCondition.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.*;

public interface LootItemCondition {
	/**
	 * Every condition fails to decode here, unlike Minecraft, which decodes each condition by its
	 * registered type.
	 */
	Codec<LootItemCondition> CODEC = Codec.of(d -> DataResult.error(() -> "No loot condition types"));
}
