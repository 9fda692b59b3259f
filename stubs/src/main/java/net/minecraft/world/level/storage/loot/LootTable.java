// Stand-in for Minecraft's LootTable.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.functions.*;
import net.minecraft.world.level.storage.loot.providers.number.*;

public record LootTable(List<Pool> pools) {
	public static final Map<ResourceLocation, LootTable> TABLES = new HashMap<>();
	private static final Codec<LootItemConditionalFunction> FUNCTION = Registry.of(Registries.LOOT_FUNCTION_TYPE).dispatch("function", LootItemFunctionType::codec);
	public static final Codec<LootTable> CODEC = RecordCodecBuilder.create(i -> i.group(Pool.CODEC.listOf().fieldOf("pools").forGetter(LootTable::pools)).apply(i, LootTable::new));

	public record Entry(Item name, List<LootItemConditionalFunction> functions) {
		static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
				Registry.of(Registries.ITEM).byNameCodec().fieldOf("name").forGetter(Entry::name),
				FUNCTION.listOf().fieldOf("functions").orElse(List.of()).forGetter(Entry::functions)).apply(i, Entry::new));
	}

	public record Pool(NumberProvider rolls, List<Entry> entries) {
		/**
		 * Reads rolls and entries only; Minecraft pools also read bonus rolls, conditions and
		 * functions.
		 */
		static final Codec<Pool> CODEC = RecordCodecBuilder.create(i -> i.group(
				NumberProviders.CODEC.fieldOf("rolls").forGetter(Pool::rolls),
				Entry.CODEC.listOf().fieldOf("entries").forGetter(Pool::entries)).apply(i, Pool::new));
	}

	public List<ItemStack> getRandomItems(LootContext context) {
		List<ItemStack> items = new ArrayList<>();
		for (Pool pool : pools) {
			for (int i = pool.rolls().getInt(context); i > 0 && !pool.entries().isEmpty(); i--) {
				// A uniform pick; Minecraft weighs entries and applies pool and entry conditions.
				Entry entry = pool.entries().get(context.getRandom().nextInt(pool.entries().size()));
				ItemStack stack = new ItemStack(entry.name());
				for (LootItemConditionalFunction function : entry.functions()) stack = function.apply(stack, context);
				items.add(stack);
			}
		}
		return items;
	}
}
