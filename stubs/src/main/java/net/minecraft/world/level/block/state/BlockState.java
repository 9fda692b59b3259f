// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public enum BlockState {
	AIR, STONE, GRASS, WATER;

	/**
	 * Only stone and grass allow spawns here, ignoring the level, position and type.
	 */
	public boolean isValidSpawn(LevelReader level, BlockPos pos, EntityType<?> type) { return this == STONE || this == GRASS; }
}
