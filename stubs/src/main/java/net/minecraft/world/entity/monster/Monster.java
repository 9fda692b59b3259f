// Stand-in for Minecraft's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Monster extends Mob {
	public Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

	/**
	 * Day and sky only; Minecraft compares light levels with a random threshold.
	 */
	public static boolean isDarkEnoughToSpawn(ServerLevel level, BlockPos pos, RandomSource random) { return !level.isDay() || !level.canSeeSky(pos); }

	public static boolean checkMonsterSpawnRules(ServerLevel level, BlockPos pos) {
		return level.getDifficulty() != Difficulty.PEACEFUL && isDarkEnoughToSpawn(level, pos, level.random) && level.getBlockState(pos.below()).isValidSpawn(level, pos.below(), null);
	}
}
