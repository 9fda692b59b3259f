// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.world.*;

public interface LevelAccessor extends LevelReader {
	Difficulty getDifficulty();
}
