// Stand-in for Minecraft's MobSpawnSettings.
package net.minecraft.world.level.biome;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.util.random.*;
import net.minecraft.world.entity.*;

public class MobSpawnSettings {
	public static final Map<MobCategory, List<SpawnerData>> SPAWNERS = new EnumMap<>(MobCategory.class);

	public static class SpawnerData implements WeightedEntry {
		/**
		 * Only type and weight; Minecraft's codec also reads minCount and maxCount.
		 */
		public static final Codec<SpawnerData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				Registry.of(Registries.ENTITY_TYPE).byNameCodec().fieldOf("type").forGetter(data -> data.type),
				Codec.INT.fieldOf("weight").forGetter(data -> data.weight)
		).apply(instance, SpawnerData::new));

		public final EntityType<?> type;
		private final int weight;

		public SpawnerData(EntityType<?> type, int weight) { this.type = type; this.weight = weight; }

		public Weight getWeight() { return Weight.of(weight); }
	}
}
