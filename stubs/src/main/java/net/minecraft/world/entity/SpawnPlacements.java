// Stand-in for Minecraft's SpawnPlacements.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;

public class SpawnPlacements {
	/**
	 * Ground placement for every type; Minecraft uses each type's own.
	 */
	public static boolean isSpawnPositionOk(EntityType<?> type, LevelReader level, BlockPos pos) { return SpawnPlacementTypes.ON_GROUND.isSpawnPositionOk(level, pos, type); }
	public static boolean checkSpawnRules(EntityType<?> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) { return type.spawnRules.test((ServerLevel) level, pos); }
}
