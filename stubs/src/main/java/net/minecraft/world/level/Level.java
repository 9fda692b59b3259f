// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;

public class Level implements LevelAccessor {
	public final RandomSource random = RandomSource.create();
	private final Map<List<Integer>, LevelChunk> chunks = new HashMap<>();
	public Difficulty difficulty = Difficulty.NORMAL;
	public boolean day;

	public Difficulty getDifficulty() { return difficulty; }
	public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
	public boolean isDay() { return day; }
	public boolean canSeeSky(BlockPos pos) { return pos.getY() >= 64; }
	public int getMinBuildHeight() { return -64; }
	public RegistryAccess registryAccess() { return new RegistryAccess(); }
	/**
	 * Always true; Minecraft reports only loaded chunks.
	 */
	public boolean hasChunkAt(BlockPos pos) { return true; }
	public LevelChunk getChunkAt(BlockPos pos) { return chunks.computeIfAbsent(List.of(pos.getX() >> 4, pos.getZ() >> 4), k -> new LevelChunk(k.get(0), k.get(1))); }

	public BlockState getBlockState(BlockPos pos) {
		if (pos.getX() >= 0) return pos.getY() < 63 ? BlockState.STONE : pos.getY() == 63 ? BlockState.GRASS : BlockState.AIR;
		return pos.getY() <= 50 ? BlockState.STONE : pos.getY() <= 63 ? BlockState.WATER : BlockState.AIR;
	}

	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		long l = hasChunkAt(pos) ? getChunkAt(pos).getInhabitedTime() : 0L;
		// Night gives 1 where Minecraft uses moon brightness, and level time is passed as 0.
		float f = day ? 0f : 1f;
		return new DifficultyInstance(getDifficulty(), 0L, l, f);
	}
}
