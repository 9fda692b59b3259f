// Stand-in for Minecraft's NaturalSpawner.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.random.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public final class NaturalSpawner {
	public interface SpawnPredicate { boolean test(EntityType<?> type, BlockPos pos, ChunkAccess chunk); }
	public interface AfterSpawnCallback { void run(Mob mob, ChunkAccess chunk); }

	public static void spawnCategoryForChunk(MobCategory category, ServerLevel level, LevelChunk chunk, SpawnPredicate predicate, AfterSpawnCallback callback) {
		BlockPos pos = getRandomPosWithin(level, chunk);
		if (pos.getY() >= level.getMinBuildHeight() + 1) spawnCategoryForPosition(category, level, chunk, pos, predicate, callback);
	}

	public static void spawnCategoryForPosition(MobCategory category, ServerLevel level, ChunkAccess chunk, BlockPos start, SpawnPredicate predicate, AfterSpawnCallback callback) {
		// One attempt at the start block; Minecraft tries up to three packs at random offsets.
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.getX(), start.getY(), start.getZ());
		MobSpawnSettings.SpawnerData spawnerData = getRandomSpawnMobAt(level, category, pos).orElse(null);
		double d = level.player.distSqr(pos);
		if (spawnerData == null || !isValidSpawnPostitionForType(level, category, spawnerData, pos, d) || !predicate.test(spawnerData.type, pos, chunk)) return;
		Entity entity = spawnerData.type.create(level);
		entity.moveTo(pos);
		if (!(entity instanceof Mob mob) || !isValidPositionForMob(level, mob, d)) return;
		NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob));
		mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos));
		level.addFreshEntity(mob);
		callback.run(mob, chunk);
	}

	private static Optional<MobSpawnSettings.SpawnerData> getRandomSpawnMobAt(ServerLevel level, MobCategory category, BlockPos pos) {
		// One global list per category; Minecraft reads biome and structure spawners.
		return new WeightedRandomList<>(MobSpawnSettings.SPAWNERS.getOrDefault(category, List.of())).getRandom(level.random);
	}

	private static boolean isValidSpawnPostitionForType(ServerLevel level, MobCategory category, MobSpawnSettings.SpawnerData spawnerData, BlockPos.MutableBlockPos pos, double d) {
		EntityType<?> entityType = spawnerData.type;
		// No player-distance, obstruction or biome checks, unlike Minecraft.
		return SpawnPlacements.isSpawnPositionOk(entityType, level, pos) && SpawnPlacements.checkSpawnRules(entityType, level, MobSpawnType.NATURAL, pos, level.random);
	}

	private static boolean isValidPositionForMob(ServerLevel level, Mob mob, double d) {
		int despawn = mob.getType().getCategory().getDespawnDistance();
		return (d <= despawn * despawn || !mob.removeWhenFarAway(d)) && SpawnPlacements.checkSpawnRules(mob.getType(), level, MobSpawnType.NATURAL, mob.blockPosition(), level.random);
	}

	/** A random column of the chunk, at its first block that is not solid. */
	private static BlockPos getRandomPosWithin(Level level, LevelChunk chunk) {
		int x = chunk.x * 16 + level.random.nextInt(16), z = chunk.z * 16 + level.random.nextInt(16), y = level.getMinBuildHeight();
		while (level.getBlockState(new BlockPos(x, y, z)).isValidSpawn(level, null, null)) y++;
		return new BlockPos(x, y, z);
	}
}
