// Stand-in for Minecraft's SpawnPlacementTypes and SpawnPlacementType: on the ground, or in water.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public interface SpawnPlacementTypes {
	/**
	 * Minecraft also needs the block above clear; not checked here.
	 */
	SpawnPlacementType ON_GROUND = (level, pos, type) -> level.getBlockState(pos) == BlockState.AIR && level.getBlockState(pos.below()).isValidSpawn(level, pos.below(), type);
	SpawnPlacementType IN_WATER = (level, pos, type) -> level.getBlockState(pos) == BlockState.WATER;

	interface SpawnPlacementType { boolean isSpawnPositionOk(LevelReader level, BlockPos pos, EntityType<?> type); }
}
