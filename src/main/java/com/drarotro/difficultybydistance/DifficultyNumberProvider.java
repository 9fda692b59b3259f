/*
 * A loot number provider whose value is base plus the effective local difficulty at the loot
 * origin times mult, so loot tables can scale counts or levels with regional difficulty. The codec
 * reads both parts as nested number providers, with mult defaulting to a constant 1, and the type
 * is registered as "difficulty" through REGISTER. getType reads the registered supplier, so it
 * only works once REGISTER has been attached to the mod bus.
 */
package com.drarotro.difficultybydistance;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.LootNumberProviderType;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredRegister;

public record DifficultyNumberProvider(NumberProvider base, NumberProvider mult) implements NumberProvider
{
    public static final MapCodec<DifficultyNumberProvider> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            NumberProviders.CODEC.fieldOf("base").forGetter(DifficultyNumberProvider::base),
            NumberProviders.CODEC.fieldOf("mult").orElse(ConstantValue.exactly(1f)).forGetter(DifficultyNumberProvider::mult)
    ).apply(inst, DifficultyNumberProvider::new));

    public static final DeferredRegister<LootNumberProviderType> REGISTER = DeferredRegister.create(Registries.LOOT_NUMBER_PROVIDER_TYPE, DifficultyByDistance.MODID);

    public static final Supplier<LootNumberProviderType> DIFFICULTY = REGISTER.register("difficulty", () -> new LootNumberProviderType(CODEC));

    @Override
    public float getFloat(LootContext context)
    {
        // getParam requires the loot context to carry ORIGIN; getReferencedContextParams declares
        // it so loot table validation can flag tables used where no origin is supplied.
        Vec3 pos = context.getParam(LootContextParams.ORIGIN);
        // Effective local difficulty times the given multiplier, added to the base
        float difficulty = context.getLevel().getCurrentDifficultyAt(BlockPos.containing(pos)).getEffectiveDifficulty();
        // base and mult are evaluated on each call, so random providers roll anew every time.
        return base.getFloat(context) + difficulty * mult.getFloat(context);
    }

    @Override
    public int getInt(LootContext context)
    {
        Vec3 pos = context.getParam(LootContextParams.ORIGIN);
        // Effective local difficulty times the given multiplier, added to the base
        float difficulty = context.getLevel().getCurrentDifficultyAt(BlockPos.containing(pos)).getEffectiveDifficulty();
        // The cast truncates toward zero: base 1, difficulty 2.5 and mult 1 give 3.5 and return 3;
        // a sum of -0.5 returns 0.
        return (int) (base.getFloat(context) + difficulty * mult.getFloat(context));
    }

    @Override
    public LootNumberProviderType getType()
    {
        return DIFFICULTY.get();
    }

    @Override
    public Set<LootContextParam<?>> getReferencedContextParams()
    {
        return ImmutableSet.of(LootContextParams.ORIGIN);
    }

}
