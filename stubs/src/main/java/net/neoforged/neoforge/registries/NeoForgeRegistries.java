// Stand-in for NeoForge's registry keys.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.common.world.*;

public class NeoForgeRegistries {
	/**
	 * Holds only one of NeoForge's registry keys.
	 */
	public static class Keys {
		public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "biome_modifier_serializers"));
	}
}
