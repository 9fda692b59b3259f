// Stand-in for Minecraft's NumberProviders: a plain number is a constant, an object is read by its type.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;

public class NumberProviders {
	private static final Codec<NumberProvider> TYPED = Registry.of(Registries.LOOT_NUMBER_PROVIDER_TYPE).dispatch("type", LootNumberProviderType::codec);
	public static final Codec<NumberProvider> CODEC = Codec.of(d -> d.asNumber().<NumberProvider>map(n -> ConstantValue.exactly(n.floatValue())).result().map(DataResult::success).orElseGet(() -> TYPED.parse(d)));
}
