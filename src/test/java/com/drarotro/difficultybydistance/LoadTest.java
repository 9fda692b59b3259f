package com.drarotro.difficultybydistance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import org.junit.jupiter.api.Test;

class LoadTest
{
    @Test
    void serverLoadsTheModItsRegistrationsAndConfig() throws Exception
    {
        TestServer.reset("");
        assertNotNull(net.minecraft.core.Registry.of(Registries.LOOT_NUMBER_PROVIDER_TYPE).get(DifficultyByDistance.loc("difficulty")));
        assertNotNull(net.minecraft.core.Registry.of(Registries.LOOT_FUNCTION_TYPE).get(DifficultyByDistance.loc("enchant_uncapped")));
        assertTrue(DataMapType.REGISTERED.containsAll(java.util.List.of(Registry.EQUIPMENT_TABLE_OVERRIDE_DATA, Registry.DROP_CHANCE_OVERRIDE_DATA)));
        assertEquals(512, Config.distanceScaling);
        assertEquals(0.08f, Config.equipmentDropChance);
    }
}
