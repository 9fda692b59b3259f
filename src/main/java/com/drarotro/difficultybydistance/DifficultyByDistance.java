/*
 * Mod entry point: the constructor attaches each deferred register (loot number provider, loot
 * function, biome modifiers) to the mod bus and registers the common config spec, and the class
 * supplies two static helpers for spawn distance and namespaced ids.
 */
package com.drarotro.difficultybydistance;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

@Mod(DifficultyByDistance.MODID)
public class DifficultyByDistance
{
    public static final String MODID = "difficultybydistance";

    public static final Logger LOGGER = LogUtils.getLogger();

    public DifficultyByDistance(IEventBus modEventBus, ModContainer modContainer)
    {
        modEventBus.addListener(this::commonSetup);

        DifficultyNumberProvider.REGISTER.register(modEventBus);
        EnchantUncappedFunction.REGISTER.register(modEventBus);
        Registry.BIOME_MODIFIERS.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
    }

    /**
     * Chebyshev distance on the horizontal plane, ignoring Y: spawn (0, 64, 0) and pos (300, 10,
     * -500) give max(300, 500) = 500.
     */
    public static int distanceFromSpawn(BlockPos spawn, BlockPos pos) {
    	int x = Math.abs(pos.getX() - spawn.getX());
    	int z = Math.abs(pos.getZ() - spawn.getZ());
    	return Math.max(x, z);
    }

    public static ResourceLocation loc(String path) {
      return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
