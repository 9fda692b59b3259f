// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.phys.*;

public class LootContext {
	private final ServerLevel level;
	private final Vec3 origin;

	public LootContext(ServerLevel level, Vec3 origin) { this.level = level; this.origin = origin; }

	@SuppressWarnings("unchecked")
	public <T> T getParam(LootContextParam<T> param) {
		// Only origin exists here; Minecraft's context can carry other parameters.
		if (param != LootContextParams.ORIGIN) throw new NoSuchElementException(param.toString());
		return (T) origin;
	}

	public ServerLevel getLevel() { return level; }
	public RandomSource getRandom() { return level.random; }
}
