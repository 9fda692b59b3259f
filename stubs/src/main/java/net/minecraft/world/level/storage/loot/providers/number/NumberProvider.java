// Stand-in for Minecraft's NumberProvider.
package net.minecraft.world.level.storage.loot.providers.number;

import java.util.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public interface NumberProvider {
	float getFloat(LootContext context);
	default int getInt(LootContext context) { return Math.round(getFloat(context)); }
	LootNumberProviderType getType();
	default Set<LootContextParam<?>> getReferencedContextParams() { return Set.of(); }
}
