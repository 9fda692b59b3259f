package com.drarotro.difficultybydistance;

import static org.junit.jupiter.api.Assertions.*;

import com.drarotro.difficultybydistance.DifficultySpawnSettings.SpawnPlacement;
import com.drarotro.difficultybydistance.DifficultySpawnSettings.SpawnRule;
import com.drarotro.difficultybydistance.extension.SpawnerDataExtension;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.Main;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import org.junit.jupiter.api.Test;

/**
 * Runs the stand-in server once, in a directory of its own, and drives it as a user would: by writing
 * its config and datapack files and typing its commands.
 */
class ServerTest {
	static final Path DIR;

	static {
		try {
			DIR = Files.createTempDirectory("server");
			Main.start(DIR);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static String run(String command) {
		return Main.execute(command);
	}

	/** Normal at night, a config of only the given lines and a datapack of the given (path, JSON) pairs, then reload. */
	static void reset(String config, String... files) throws Exception {
		for (Path file : Files.walk(DIR).sorted(Comparator.reverseOrder()).filter(file -> !file.equals(DIR)).toList()) Files.delete(file);
		Files.createDirectories(DIR.resolve("config"));
		Files.writeString(DIR.resolve("config/difficultybydistance-common.toml"), config);
		for (int i = 0; i < files.length; i += 2) {
			Files.createDirectories(DIR.resolve("world/datapacks/test/data").resolve(files[i]).getParent());
			Files.writeString(DIR.resolve("world/datapacks/test/data").resolve(files[i]), files[i + 1]);
		}
		run("difficulty normal");
		run("time set night");
		run("reload");
	}

	/** A config and an add_spawns biome modifier of spawners given as "type weight [difficulty_settings]". */
	static void spawns(String config, String... spawners) throws Exception {
		String json = "";
		for (String spawner : spawners) {
			String[] s = spawner.split(" ", 3);
			json += ",{\"type\": \"minecraft:" + s[0] + "\", \"weight\": " + s[1] + (s.length > 2 ? ", \"difficulty_settings\": " + s[2] : "") + "}";
		}
		reset(config, "test/neoforge/biome_modifier/spawns.json", "{\"type\": \"neoforge:add_spawns\", \"spawners\": [" + json.substring(1) + "]}");
	}

	static long count(String output, String text) {
		return output.lines().filter(line -> line.contains(text)).count();
	}

	@Test
	void serverLoadsTheModItsRegistrationsAndConfig() throws Exception {
		reset("");
		assertNotNull(net.minecraft.core.Registry.of(Registries.LOOT_NUMBER_PROVIDER_TYPE).get(DifficultyByDistance.loc("difficulty")));
		assertNotNull(net.minecraft.core.Registry.of(Registries.LOOT_FUNCTION_TYPE).get(DifficultyByDistance.loc("enchant_uncapped")));
		assertTrue(DataMapType.REGISTERED.containsAll(java.util.List.of(Registry.EQUIPMENT_TABLE_OVERRIDE_DATA, Registry.DROP_CHANCE_OVERRIDE_DATA)));
		assertEquals(512, Config.distanceScaling);
	}

	@Test
	void configFileFeedsTheFieldsOnReloadAndAValueOutOfRangeTakesItsDefault() throws Exception {
		reset("distanceScaling = 100\nmaxDifficulty = 50\nequipmentDropChance = 5");
		assertEquals(50f, Config.maxDifficulty);
		assertEquals(0.08f, Config.equipmentDropChance);
		assertEquals("local difficulty 12.10, special multiplier 6.00", run("localdifficulty 1024 64 0"));
	}

	@Test
	void localDifficultyGrowsWithDistanceAndDifficulty() throws Exception {
		reset("");
		assertEquals("local difficulty 0.10, special multiplier 0.00", run("localdifficulty 0 64 0"));
		assertEquals("local difficulty 2.50, special multiplier 1.20", run("localdifficulty 1024 64 -300"));
		run("difficulty hard");
		assertEquals("local difficulty 3.80, special multiplier 1.80", run("localdifficulty 1024 64 0"));
	}

	@Test
	void difficultyIsCappedButTheSpecialMultiplierIsNot() throws Exception {
		reset("");
		assertEquals("local difficulty 10.00, special multiplier 4.95", run("localdifficulty -300 64 5000"));
	}

	@Test
	void distanceScalingZeroKeepsTheVanillaDifficulty() throws Exception {
		reset("distanceScaling = 0");
		assertEquals(run("localdifficulty 0 64 0"), run("localdifficulty 5000 64 0"));
	}

	@Test
	void difficultySettingsAreReadFromASpawnerAndABadValueFailsOnlyItsEntry() throws Exception {
		spawns("", "zombie 10 5", "skeleton 10 {\"difficulty_weight\": 40, \"spawn_rule\": \"ground_dark\"}", "spider 10");
		var spawners = MobSpawnSettings.SPAWNERS.get(MobCategory.MONSTER);
		assertEquals(2, spawners.size());
		assertEquals(new DifficultySpawnSettings(40, 0, 0, SpawnRule.GROUND_DARK, SpawnPlacement.DEFAULT), ((SpawnerDataExtension) spawners.get(0)).dxd$getDifficultySettings());
		assertNull(((SpawnerDataExtension) spawners.get(1)).dxd$getDifficultySettings());
	}

	@Test
	void difficultyWeightFavoursItsEntryFarAwayAndANegativeOneIsClampedToZero() throws Exception {
		spawns("", "zombie 10", "skeleton 10 {\"difficulty_weight\": 100}");
		String far = run("spawn monster 5000 0 100");
		assertTrue(count(far, "skeleton") > 10 * count(far, "zombie"));
		String near = run("spawn monster 0 0 100");
		assertTrue(count(near, "skeleton") < 3 * count(near, "zombie"));
		spawns("", "skeleton 10 {\"difficulty_weight\": -100}");
		assertEquals("0 spawned in 50 passes", run("spawn monster 5000 0 50"));
	}

	@Test
	void weightAppliesFromTheMinimumDistanceUpToTheMaximumChunkAge() throws Exception {
		DifficultySpawnSettings settings = new DifficultySpawnSettings(1, 1000, 5, SpawnRule.DEFAULT, SpawnPlacement.DEFAULT);
		BlockPos pos = new BlockPos(0, 64, -1000);
		Main.LEVEL.getChunkAt(pos).setInhabitedTime(5);
		assertTrue(settings.canApplyWeight(Main.LEVEL, pos));
		assertFalse(settings.canApplyWeight(Main.LEVEL, new BlockPos(999, 64, 999)));
		Main.LEVEL.getChunkAt(pos).setInhabitedTime(6);
		assertFalse(settings.canApplyWeight(Main.LEVEL, pos));
	}

	@Test
	void spawnPlacementAndSpawnRuleOverrides() throws Exception {
		spawns("", "zombie 10 {\"spawn_placement\": \"fluid\"}");
		assertTrue(run("spawn monster -100 0 50").contains("zombie at"));
		assertEquals("0 spawned in 50 passes", run("spawn monster 100 0 50"));
		spawns("", "zombie 10 {\"spawn_rule\": \"ground_sunlight\"}", "skeleton 10 {\"spawn_rule\": \"ground_dark\"}", "spider 10");
		String night = run("spawn monster 100 0 100");
		run("time set day");
		String day = run("spawn monster 100 0 100");
		assertTrue(count(night, "zombie") == 0 && count(night, "skeleton") > 0 && count(night, "spider") > 0);
		assertTrue(count(day, "zombie") > 0 && count(day, "skeleton") + count(day, "spider") == 0);
	}

	@Test
	void hostilePacksGrowFarFromSpawnOnly() throws Exception {
		spawns("", "zombie 10", "cow 10");
		assertTrue(count(run("spawn monster 5000 0 50"), "zombie") > 50);
		assertTrue(run("spawn monster 0 0 50").endsWith("\n50 spawned in 50 passes"));
		assertTrue(run("spawn creature 5000 0 50").endsWith("\n50 spawned in 50 passes"));
	}

	@Test
	void spiderJockeysScaleWithDifficulty() throws Exception {
		spawns("spiderJockeyChance = 100", "spider 10");
		String far = run("spawn monster 5000 0 20");
		assertEquals(count(far, "spawned minecraft:spider"), count(far, "ridden by minecraft:skeleton"));
		assertTrue(count(run("spawn monster 0 0 100"), "ridden by") < 10);
	}

	@Test
	void streamCodecsRoundTripAndAnUnknownIdIsDefault() {
		ByteBuf buffer = Unpooled.buffer();
		for (SpawnRule rule : SpawnRule.values()) SpawnRule.STREAM_CODEC.encode(buffer, rule);
		for (SpawnPlacement placement : SpawnPlacement.values()) SpawnPlacement.STREAM_CODEC.encode(buffer, placement);
		buffer.writeInt(99);
		for (SpawnRule rule : SpawnRule.values()) assertEquals(rule, SpawnRule.STREAM_CODEC.decode(buffer));
		for (SpawnPlacement placement : SpawnPlacement.values()) assertEquals(placement, SpawnPlacement.STREAM_CODEC.decode(buffer));
		assertEquals(SpawnPlacement.DEFAULT, SpawnPlacement.STREAM_CODEC.decode(buffer));
	}
}
