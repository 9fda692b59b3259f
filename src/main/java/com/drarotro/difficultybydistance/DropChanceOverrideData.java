package com.drarotro.difficultybydistance;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Data map value giving an item its own drop chance, e.g. {"chance": 0.5}.
 */
public record DropChanceOverrideData(float chance)
{
    public static final Codec<DropChanceOverrideData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.FLOAT.fieldOf("chance").forGetter(DropChanceOverrideData::chance)
    ).apply(inst, DropChanceOverrideData::new));
}
