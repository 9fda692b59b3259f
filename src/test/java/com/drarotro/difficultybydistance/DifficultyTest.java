package com.drarotro.difficultybydistance;

import static com.drarotro.difficultybydistance.TestServer.reset;
import static com.drarotro.difficultybydistance.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DifficultyTest
{
    @Test
    void configFileFeedsTheFieldsOnReload() throws Exception
    {
        reset("distanceScaling = 100\nmaxDifficulty = 50");
        assertEquals(100, Config.distanceScaling);
        assertEquals(50f, Config.maxDifficulty);
        assertEquals("local difficulty 12.10, special multiplier 6.00", run("localdifficulty 1024 64 0"));
    }

    @Test
    void valueOutOfRangeFallsBackToItsDefault() throws Exception
    {
        reset("equipmentDropChance = 5");
        assertEquals(0.08f, Config.equipmentDropChance);
        assertEquals(true, Files.readString(TestServer.DIR.resolve("config/difficultybydistance-common.toml")).contains("equipmentDropChance = 0.08"));
    }

    @Test
    void localDifficultyGrowsWithDistanceAndDifficulty() throws Exception
    {
        reset("");
        assertEquals("local difficulty 0.10, special multiplier 0.00", run("localdifficulty 0 64 0"));
        assertEquals("local difficulty 2.50, special multiplier 1.20", run("localdifficulty 1024 64 -300"));
        run("difficulty hard");
        assertEquals("local difficulty 3.80, special multiplier 1.80", run("localdifficulty 1024 64 0"));
    }

    @Test
    void difficultyIsCappedButTheSpecialMultiplierIsNot() throws Exception
    {
        reset("");
        assertEquals("local difficulty 10.00, special multiplier 4.95", run("localdifficulty -300 64 5000"));
    }

    @Test
    void distanceScalingZeroKeepsTheVanillaDifficulty() throws Exception
    {
        reset("distanceScaling = 0");
        assertEquals(0, Config.distanceScaling);
        assertEquals(run("localdifficulty 0 64 0"), run("localdifficulty 5000 64 0"));
    }
}
