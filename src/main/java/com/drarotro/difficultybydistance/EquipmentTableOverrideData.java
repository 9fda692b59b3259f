package com.drarotro.difficultybydistance;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Data map value naming the loot table that re-equips an entity type, e.g. {"table": "example:skeleton_gear"}.
 */
public record EquipmentTableOverrideData(ResourceKey<LootTable> table)
{
    public static final Codec<EquipmentTableOverrideData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            ResourceKey.codec(Registries.LOOT_TABLE).fieldOf("table").forGetter(EquipmentTableOverrideData::table)
    ).apply(inst, EquipmentTableOverrideData::new));
}
