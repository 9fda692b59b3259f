/*
 * A loot item function that enchants the stack by rolling an enchanting level from the levels
 * provider and the item's enchantability, then drawing weighted enchantments, with the rolled
 * level bounded only by Integer.MAX_VALUE. run evaluates levels once; the first enchant overload
 * turns options, or every registered enchantment when options is absent, into a stream for the
 * second, which rolls and writes picks into the stack's mutable enchantments.
 */
package com.drarotro.difficultybydistance;

import com.google.common.collect.Lists;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedRandom;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EnchantUncappedFunction extends LootItemConditionalFunction
{
    private final NumberProvider levels;
    private final Optional<HolderSet<Enchantment>> options;

    public static final MapCodec<EnchantUncappedFunction> CODEC = RecordCodecBuilder.mapCodec(inst -> commonFields(inst)
            .and(inst.group(
                    NumberProviders.CODEC.fieldOf("levels").forGetter(f -> f.levels),
                    RegistryCodecs.homogeneousList(Registries.ENCHANTMENT).optionalFieldOf("options").forGetter(f -> f.options)
            )).apply(inst, EnchantUncappedFunction::new));

    public static final DeferredRegister<LootItemFunctionType<?>> REGISTER = DeferredRegister.create(Registries.LOOT_FUNCTION_TYPE, DifficultyByDistance.MODID);

    public static final Supplier<LootItemFunctionType<EnchantUncappedFunction>> ENCHANT_UNCAPPED = REGISTER.register("enchant_uncapped", () -> new LootItemFunctionType<>(CODEC));

    public EnchantUncappedFunction(List<LootItemCondition> conditions, NumberProvider levels, Optional<HolderSet<Enchantment>> options)
    {
        super(conditions);
        this.levels = levels;
        this.options = options;
    }

    @Override
    public LootItemFunctionType<EnchantUncappedFunction> getType()
    {
        return ENCHANT_UNCAPPED.get();
    }

    @Override
    public Set<LootContextParam<?>> getReferencedContextParams()
    {
        // Only levels needs context parameters; options is resolved from registries, not from the
        // loot context.
        return levels.getReferencedContextParams();
    }

    @Override
    public ItemStack run(ItemStack stack, LootContext context)
    {
        EnchantmentHelper.updateEnchantments(stack, updater -> enchant(stack, updater, context.getRandom(), levels.getInt(context), context.getLevel().registryAccess(), options));
        return stack;
    }

    public static void enchant(ItemStack stack, ItemEnchantments.Mutable itemEnchantments, RandomSource random, int level, RegistryAccess registryAccess, Optional<? extends HolderSet<Enchantment>> enchantments)
    {
        // The registry stream is built only when options is empty; map(holder -> holder) widens
        // the registry's reference holders to Holder<Enchantment> for the stream type.
        enchant(stack, itemEnchantments, random, level, enchantments.map(HolderSet::stream).orElseGet(() -> registryAccess.registryOrThrow(Registries.ENCHANTMENT).holders().map(holder -> holder)));
    }

    public static void enchant(ItemStack stack, ItemEnchantments.Mutable itemEnchantments, RandomSource random, int level, Stream<Holder<Enchantment>> enchantments)
    {
        List<EnchantmentInstance> picks = Lists.newArrayList();
        int enchantability = stack.getEnchantmentValue();
        // Items with no enchantability are left unchanged and the stream is never consumed.
        if (enchantability <= 0)
        {
            return;
        }

        // Each nextInt(enchantability / 4 + 1) adds 0 to enchantability / 4: with enchantability
        // 10 and level 20 the result is 21 to 25.
        level += 1 + random.nextInt(enchantability / 4 + 1) + random.nextInt(enchantability / 4 + 1);
        // Two uniform floats minus 1 give a triangular value in [-1, 1), so spread lies in [-0.15,
        // 0.15) and is most likely near 0.
        float spread = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
        // Example: level 24 with spread 0.1 gives round(26.4) = 26. The result never goes below 1.
        level = Mth.clamp(Math.round(level + level * spread), 1, Integer.MAX_VALUE);

        List<EnchantmentInstance> candidates = Lists.newArrayList();
        // Snapshot of the rolled level for use inside the lambda
        int rolledLevel = level;
        // Only enchantments whose primary items include this stack are considered.
        enchantments
                .filter(stack::isPrimaryItemFor)
                .forEach(holder ->
                {
                    Enchantment enchantment = holder.value();
                    // Scanning from the highest level down keeps the first, and so highest, level
                    // whose minimum cost the rolled level reaches; no maximum cost is checked.
                    // Example: minimum costs 1, 11, 21, 31 for levels 1 to 4 and a rolled level of
                    // 25 add level 3.
                    for (int j = enchantment.getMaxLevel(); j >= enchantment.getMinLevel(); j--)
                    {
                        if (rolledLevel >= enchantment.getMinCost(j))
                        {
                            candidates.add(new EnchantmentInstance(holder, j));
                            break;
                        }
                    }
                });

        if (!candidates.isEmpty())
        {
            WeightedRandom.getRandomItem(random, candidates).ifPresent(picks::add);
            // Each extra pick needs nextInt(50) <= level, and level halves after each one: a level
            // of 30 gives 31/50 for the second pick, then 16/50; a level of 49 or more makes the
            // next pick certain.
            while (random.nextInt(50) <= level)
            {
                if (!picks.isEmpty())
                {
                    // Removes every candidate incompatible with the latest pick, including that
                    // enchantment itself, so no enchantment is picked twice.
                    EnchantmentHelper.filterCompatibleEnchantments(candidates, Util.lastOf(picks));
                }
                if (candidates.isEmpty())
                {
                    break;
                }
                WeightedRandom.getRandomItem(random, candidates).ifPresent(picks::add);
                level /= 2;
            }
        }

        for (EnchantmentInstance enchant : picks)
        {
            // upgrade keeps the higher of any existing level and the picked one.
            itemEnchantments.upgrade(enchant.enchantment, enchant.level);
        }
    }

}
