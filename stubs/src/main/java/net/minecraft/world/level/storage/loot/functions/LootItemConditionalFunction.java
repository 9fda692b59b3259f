// Stand-in for Minecraft's LootItemConditionalFunction.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.level.storage.loot.predicates.*;

/**
 * apply always calls run and ignores predicates, unlike Minecraft, which runs the function only
 * when every condition passes.
 */
public abstract class LootItemConditionalFunction {
	protected final List<LootItemCondition> predicates;

	protected LootItemConditionalFunction(List<LootItemCondition> predicates) { this.predicates = predicates; }

	protected static <T extends LootItemConditionalFunction> RecordCodecBuilder.P1<T, List<LootItemCondition>> commonFields(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(LootItemCondition.CODEC.listOf().fieldOf("conditions").orElse(List.of()).forGetter(f -> f.predicates));
	}

	public abstract LootItemFunctionType<? extends LootItemConditionalFunction> getType();
	public Set<LootContextParam<?>> getReferencedContextParams() { return Set.of(); }
	protected abstract ItemStack run(ItemStack stack, LootContext context);

	public ItemStack apply(ItemStack stack, LootContext context) { return run(stack, context); }
}
