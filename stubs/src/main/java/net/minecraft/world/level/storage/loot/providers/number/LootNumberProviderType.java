// Stand-in for Minecraft's LootNumberProviderType.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.*;

public record LootNumberProviderType(MapCodec<? extends NumberProvider> codec) {}
