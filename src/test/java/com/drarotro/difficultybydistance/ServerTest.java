/*
 * Tests the mod end to end on one server started in a temporary directory, by sending text
 * commands and checking their printed answers. reset rewrites the config and datapack, sets night
 * and reloads, so tests that call it start from the same files; spawns and equipment build on it.
 * Spawn checks count report lines over many passes, so their bounds are statistical.
 */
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

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.Main;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import org.junit.jupiter.api.Test;

class ServerTest {
	static final Path DIR;

	static {
		// A start failure becomes ExceptionInInitializerError, so no test in the class runs.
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

	/** Night, a config of the given lines and a datapack of (path, JSON) pairs, then reload. */
	static void reset(String config, String... files) throws Exception {
		// Reverse order lists children before their parents, so each directory is already empty
		// when deleted.
		for (Path file : Files.walk(DIR).sorted(Comparator.reverseOrder()).filter(file -> !file.equals(DIR)).toList()) Files.delete(file);
		Files.createDirectories(DIR.resolve("config"));
		Files.writeString(DIR.resolve("config/difficultybydistance-common.toml"), config);
		// files alternates paths under the datapack's data folder with their contents; e.g.
		// test/loot_table/stick.json lands in
		// world/datapacks/test/data/test/loot_table/stick.json.
		for (int i = 0; i < files.length; i += 2) {
			Path file = DIR.resolve("world/datapacks/test/data").resolve(files[i]);
			Files.createDirectories(file.getParent());
			Files.writeString(file, files[i + 1]);
		}
		run("time set night");
		run("reload");
	}

	static void spawns(String config, String... spawners) throws Exception {
		reset(config, "test/neoforge/biome_modifier/spawns.json", spawners(spawners));
	}

	/** An add_spawns biome modifier of spawners given as "type weight [difficulty_settings]". */
	static String spawners(String... spawners) {
		String json = "";
		for (String spawner : spawners) {
			// Splitting into at most three parts keeps the settings JSON, spaces and all, in one
			// piece, while "spider 10" gives two parts and no settings key.
			String[] s = spawner.split(" ", 3);
			json += ",{\"type\": \"minecraft:" + s[0] + "\", \"weight\": " + s[1] + (s.length > 2 ? ", \"difficulty_settings\": " + s[2] : "") + "}";
		}
		// Each entry starts with a comma, dropped here for the first; with no spawners at all this
		// would throw.
		return "{\"type\": \"neoforge:add_spawns\", \"spawners\": [" + json.substring(1) + "]}";
	}

	static long count(String output, String text) {
		// Counts lines, not matches: a line naming a word twice counts once.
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
		// equipmentDropChance 5 lies out of range, so that field keeps its default 0.08 while the
		// other two values apply.
		reset("distanceScaling = 100\nmaxDifficulty = 50\nequipmentDropChance = 5");
		assertEquals(50f, Config.maxDifficulty);
		assertEquals(0.08f, Config.equipmentDropChance);
		assertEquals("local difficulty 12.10, special multiplier 6.00", run("localdifficulty 1024 64 0"));
	}

	@Test
	void localDifficultyGrowsWithDistanceAndDifficultyUpToTheCap() throws Exception {
		reset("");
		assertEquals("local difficulty 0.10, special multiplier 0.00", run("localdifficulty 0 64 0"));
		assertEquals("local difficulty 2.50, special multiplier 1.20", run("localdifficulty 1024 64 -300"));
		// Set back to normal, since later tests share the same level.
		run("difficulty hard");
		assertEquals("local difficulty 3.80, special multiplier 1.80", run("localdifficulty 1024 64 0"));
		run("difficulty normal");
		// The cap holds the difficulty, not the special multiplier.
		assertEquals("local difficulty 10.00, special multiplier 4.95", run("localdifficulty -300 64 5000"));
	}

	@Test
	void distanceScalingZeroKeepsTheVanillaDifficulty() throws Exception {
		reset("distanceScaling = 0");
		assertEquals(run("localdifficulty 0 64 0"), run("localdifficulty 5000 64 0"));
	}

	@Test
	void difficultySettingsAreReadFromASpawnerAndABadValueFailsOnlyItsEntry() throws Exception {
		// The bare 5 given as zombie settings is no object, so only that entry is dropped; a
		// spider with no settings keeps null rather than defaults.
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
		// The only entry's weight, clamped at zero far out, leaves nothing to pick in 50 passes.
		spawns("", "skeleton 10 {\"difficulty_weight\": -100}");
		assertEquals("0 spawned in 50 passes", run("spawn monster 5000 0 50"));
	}

	@Test
	void weightAppliesFromTheMinimumDistanceUpToTheMaximumChunkAge() throws Exception {
		DifficultySpawnSettings settings = new DifficultySpawnSettings(1, 1000, 5, SpawnRule.DEFAULT, SpawnPlacement.DEFAULT);
		BlockPos pos = new BlockPos(0, 64, -1000);
		Main.LEVEL.getChunkAt(pos).setInhabitedTime(5);
		// Exactly 1000 blocks out with inhabited time exactly 5 still passes, so both limits are
		// inclusive; one more tick fails.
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
		// Reset left it night; ground_sunlight zombies come only by day, ground_dark skeletons and
		// rule-less spiders only by night.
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
		// endsWith pins the summary line: near spawn, and for creatures even far out, each pass
		// spawns exactly one mob.
		assertTrue(run("spawn monster 0 0 50").endsWith("\n50 spawned in 50 passes"));
		assertTrue(run("spawn creature 5000 0 50").endsWith("\n50 spawned in 50 passes"));
	}

	@Test
	void spiderJockeysScaleWithDifficulty() throws Exception {
		spawns("spiderJockeyChance = 100", "spider 10");
		String far = run("spawn monster 5000 0 20");
		assertEquals(count(far, "spawned minecraft:spider"), count(far, "ridden by minecraft:skeleton"));
		// Near spawn the special multiplier is 0, leaving only the base 1 in 100 roll, so under 10
		// riders in 100 passes is expected.
		assertTrue(count(run("spawn monster 0 0 100"), "ridden by") < 10);
	}

	@Test
	void streamCodecsRoundTripAndAnUnknownIdIsDefault() {
		ByteBuf buffer = Unpooled.buffer();
		// Rules then placements are read back in write order; the final read meets id 99, which no
		// placement has, and must give DEFAULT rather than throw.
		for (SpawnRule rule : SpawnRule.values()) SpawnRule.STREAM_CODEC.encode(buffer, rule);
		for (SpawnPlacement placement : SpawnPlacement.values()) SpawnPlacement.STREAM_CODEC.encode(buffer, placement);
		for (SpawnRule rule : SpawnRule.values()) assertEquals(rule, SpawnRule.STREAM_CODEC.decode(buffer));
		for (SpawnPlacement placement : SpawnPlacement.values()) assertEquals(placement, SpawnPlacement.STREAM_CODEC.decode(buffer));
		assertEquals(SpawnPlacement.DEFAULT, SpawnPlacement.STREAM_CODEC.decode(buffer.writeInt(99)));
	}

	/** Zombies, skeletons and spiders wear a stick, a bow with power and a bow with sharpness; cows are plain. */
	static void equipment() throws Exception {
		// The two %s slots take the item id and the only enchantment the uncapped function may
		// pick; levels use the difficulty provider with base 5.
		String table = "{\"pools\": [{\"rolls\": 1, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"minecraft:%s\", \"functions\": [{\"function\": \"difficultybydistance:enchant_uncapped\", \"levels\": {\"type\": \"difficultybydistance:difficulty\", \"base\": 5}, \"options\": [\"minecraft:%s\"]}]}]}]}";
		// Only iron_sword gets an override drop chance, 0.5; other gear drops at the configured
		// 0.25.
		reset("equipmentDropChance = 0.25", "test/neoforge/biome_modifier/spawns.json", spawners("zombie 10", "skeleton 10", "spider 10", "cow 10"),
				"test/loot_table/stick.json", table.formatted("stick", "power"), "test/loot_table/bow.json", table.formatted("bow", "power"), "test/loot_table/sharp_bow.json", table.formatted("bow", "sharpness"),
				"difficultybydistance/data_maps/entity_type/equipment_table_override.json", "{\"values\": {\"minecraft:zombie\": {\"table\": \"test:stick\"}, \"minecraft:skeleton\": {\"table\": \"test:bow\"}, \"minecraft:spider\": {\"table\": \"test:sharp_bow\"}}}",
				"difficultybydistance/data_maps/item/drop_chance_override.json", "{\"values\": {\"minecraft:iron_sword\": {\"chance\": 0.5}}}");
	}

	@Test
	void difficultyNumberProviderAddsTheLocalDifficultyTimesMult() {
		var provider = NumberProviders.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"type\": \"difficultybydistance:difficulty\", \"base\": 0.5}")).result().get();
		var context = new LootContext(Main.LEVEL, new Vec3(0, 64, 0));
		// 0.5 plus the origin's local difficulty 0.10 on normal gives 0.6; getInt returns 0, so it
		// drops the fraction instead of rounding.
		assertEquals(0.6f, provider.getFloat(context), 1e-6);
		assertEquals(0, provider.getInt(context));
	}

	@Test
	void tableOverridesReequipWithTheirOwnDropChanceAndEnchantOnlyFromTheirOptions() throws Exception {
		equipment();
		String near = run("spawn monster 0 0 100");
		// Near spawn each mob wears just its override item; Sharpness never reaches the spider's
		// bow and Power never reaches the stick.
		assertEquals(count(near, "spawned minecraft:zombie"), count(near, "mainhand=minecraft:stick drop 0.25"));
		assertEquals(count(near, "spawned minecraft:skeleton"), count(near, "mainhand=minecraft:bow[minecraft:power 1] drop 0.25"));
		assertEquals(count(near, "spawned minecraft:spider"), count(near, "mainhand=minecraft:bow drop 0.25"));
		assertFalse(run("spawn monster 5000 0 20").contains("stick["));
	}

	@Test
	void naturalSpawnGearComesWithDistanceEnchantedBeyondTheVanillaCost() throws Exception {
		equipment();
		assertEquals(0, count(run("spawn creature 0 0 50"), "="));
		String far = run("spawn creature 5000 0 50");
		// Cows have no table override, yet far out most wear enchanted iron gear, the sword
		// dropping at its data map chance 0.50.
		assertTrue(count(far, "iron_helmet[") > 25 && count(far, "iron_sword[") > 25);
		assertTrue(far.contains("drop 0.25") && far.contains("drop 0.50"));
		// Sharpness 5 costs more than vanilla's mob enchanting can reach.
		assertTrue(far.contains("sharpness 5"));
	}
}
