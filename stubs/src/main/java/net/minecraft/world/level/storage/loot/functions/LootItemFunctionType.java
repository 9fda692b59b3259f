// Stand-in for Minecraft's LootItemFunctionType.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.*;

/**
 * The bound is narrowed to conditional functions here.
 */
public record LootItemFunctionType<T extends LootItemConditionalFunction>(MapCodec<T> codec) {}
