/*
 * Declares the mod's registry objects: a deferred register for biome modifier codecs, two data map
 * types that attach override records to entity types and to items, and a loot table key. NeoForge
 * calls registerDataMaps on the mod event bus at startup, and both types must be registered there
 * for datapack files under data_maps to load.
 */
package com.drarotro.difficultybydistance;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

@EventBusSubscriber(modid = DifficultyByDistance.MODID, bus = EventBusSubscriber.Bus.MOD)
public class Registry
{
    /**
     * Its entries take effect only once this register is attached to the mod event bus.
     */
    public static final DeferredRegister<MapCodec<? extends BiomeModifier>> BIOME_MODIFIERS = DeferredRegister.create(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, DifficultyByDistance.MODID);

    public static final DataMapType<EntityType<?>, EquipmentTableOverrideData> EQUIPMENT_TABLE_OVERRIDE_DATA = DataMapType.builder(DifficultyByDistance.loc("equipment_table_override"), Registries.ENTITY_TYPE, EquipmentTableOverrideData.CODEC).build();

    /**
     * Read from data_maps/item/drop_chance_override.json, with values such as
     * {"minecraft:iron_sword": {"chance": 0.5}}.
     */
    public static final DataMapType<Item, DropChanceOverrideData> DROP_CHANCE_OVERRIDE_DATA = DataMapType.builder(DifficultyByDistance.loc("drop_chance_override"), Registries.ITEM, DropChanceOverrideData.CODEC).build();

    public static final ResourceKey<LootTable> NATURAL_SPAWN = ResourceKey.create(Registries.LOOT_TABLE, DifficultyByDistance.loc("natural_spawn"));

    @SubscribeEvent
    static void registerDataMaps(RegisterDataMapTypesEvent event)
    {
        event.register(EQUIPMENT_TABLE_OVERRIDE_DATA);
        event.register(DROP_CHANCE_OVERRIDE_DATA);
    }
}
