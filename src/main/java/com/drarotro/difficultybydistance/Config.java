/*
 * Declares the mod's common config values with their defaults and allowed ranges, builds them into
 * SPEC, and copies the current values into plain static fields whenever a config event arrives on
 * the mod bus. Other code reads those static fields rather than the spec, so the fields hold Java
 * defaults (0) until the first event and change again on each reload. Doubles from the spec are
 * narrowed to float when copied.
 */
package com.drarotro.difficultybydistance;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = DifficultyByDistance.MODID, bus = EventBusSubscriber.Bus.MOD)
public class Config {

		/**
		 * Every value must be defined on this builder before SPEC is built below; static fields
		 * initialise in text order, so moving SPEC above a define would leave that value out of
		 * the spec.
		 */
		private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	/**
	 * Accepted range is 0 up to Integer.MAX_VALUE; 0 keeps the vanilla scaling.
	 */
	private static final ModConfigSpec.IntValue DISTANCE_SCALING = BUILDER.comment("Distance between difficulty increments. Set to 0 for vanilla scaling.")
		.defineInRange("distanceScaling", 512, 0, Integer.MAX_VALUE);

	// Negative values are allowed, so the lower bound is the most negative double
	private static final ModConfigSpec.DoubleValue BASE_DIFFICULTY = BUILDER.comment("Base difficulty before distance scaling is added.")
		.defineInRange("baseDifficulty", -0.1, -Double.MAX_VALUE, Double.MAX_VALUE);

	private static final ModConfigSpec.DoubleValue MAX_DIFFICULTY = BUILDER.comment("Maximum difficulty.")
		.defineInRange("maxDifficulty", 10, 0, Double.MAX_VALUE);


	/**
	 * The lower bound Double.MIN_VALUE is the smallest positive double, not the most negative one,
	 * so zero and negatives fall outside the range; the same holds for scalingIncrement.
	 */
	private static final ModConfigSpec.DoubleValue DIFFICULTY_INCREMENT = BUILDER.comment("Amount added to the base difficulty by the difficulty setting. x1 on Easy, x2 on Normal, and x3 on Hard.")
			.defineInRange("difficultyIncrement", 0.1, Double.MIN_VALUE, Double.MAX_VALUE);

	private static final ModConfigSpec.DoubleValue SCALING_INCREMENT = BUILDER.comment("Amount difficulty increases every distance step. x1 on Easy, x2 on Normal, and x3 on Hard.")
		.defineInRange("scalingIncrement", 0.6, Double.MIN_VALUE, Double.MAX_VALUE);

		private static final ModConfigSpec.DoubleValue EQUIPMENT_DROP_CHANCE = BUILDER.comment("Default chance for mobs to drop their natural equipment.")
			.defineInRange("equipmentDropChance", 0.08, 0, 1);

		private static final ModConfigSpec.DoubleValue EXTRA_HOSTILES_CHANCE = BUILDER.comment("Chance for an additional pack of hostiles to try spawning, scaling with difficulty. Has effect beyond 1.0 (100%).")
			.defineInRange("extraHostilesChance", 0.25, 0, Double.MAX_VALUE);

		private static final ModConfigSpec.DoubleValue MAX_EXTRA_HOSTILES_CHANCE = BUILDER.comment("Maximum chance for additional packs of hostiles to try spawning.")
			.defineInRange("maxExtraHostilesChance", 3.0, 0, 99);

		private static final ModConfigSpec.DoubleValue SPIDER_JOCKEY_CHANCE = BUILDER.comment("Additional chance for a spider jockey to spawn, scaling with difficulty, added to the base 1%.")
			.defineInRange("spiderJockeyChance", 1.0, 0, 100);

	static final ModConfigSpec SPEC = BUILDER.build();

		/**
		 * Cached copies of the spec values, read directly by other classes (Events reads
		 * equipmentDropChance); only onLoad writes them.
		 */
		public static int distanceScaling;
		public static float baseDifficulty;
		public static float maxDifficulty;
		public static float difficultyIncrement;
		public static float scalingIncrement;
		public static float equipmentDropChance;
		public static float extraHostilesChance;
		public static float maxExtraHostilesChance;
		public static float spiderJockeyChance;

		/**
		 * Listening to the base ModConfigEvent also catches its loading and reloading subtypes, so
		 * the cached fields are refreshed at startup and again after the file changes.
		 */
		@SubscribeEvent
		static void onLoad(final ModConfigEvent event)
		{
			distanceScaling = DISTANCE_SCALING.get();
			baseDifficulty = BASE_DIFFICULTY.get().floatValue();
			maxDifficulty = MAX_DIFFICULTY.get().floatValue();
			difficultyIncrement = DIFFICULTY_INCREMENT.get().floatValue();
			scalingIncrement = SCALING_INCREMENT.get().floatValue();
			equipmentDropChance = EQUIPMENT_DROP_CHANCE.get().floatValue();
			extraHostilesChance = EXTRA_HOSTILES_CHANCE.get().floatValue();
			maxExtraHostilesChance = MAX_EXTRA_HOSTILES_CHANCE.get().floatValue();
			spiderJockeyChance = SPIDER_JOCKEY_CHANCE.get().floatValue();
		}

}
