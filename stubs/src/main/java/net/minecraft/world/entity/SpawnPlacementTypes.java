// Stand-in for Minecraft's SpawnPlacementTypes.
package net.minecraft.world.entity;

import net.minecraft.world.level.block.state.*;

public interface SpawnPlacementTypes {
	SpawnPlacementType ON_GROUND = (level, pos, type) -> level.getBlockState(pos) == BlockState.AIR && level.getBlockState(pos.below()).isValidSpawn(level, pos.below(), type);
	SpawnPlacementType IN_WATER = (level, pos, type) -> level.getBlockState(pos) == BlockState.WATER;
}
