// Stand-in for NeoForge's DataMapType.
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

/**
 * Values live in this record, whereas NeoForge keeps them on the registry.
 */
public record DataMapType<R, T>(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec, Map<ResourceLocation, T> values) {
	public static final List<DataMapType<?, ?>> REGISTERED = new ArrayList<>();

	public static <T, R> Builder<T, R> builder(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) { return new Builder<>(id, registryKey, codec); }

	public record Builder<T, R>(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) {
		public DataMapType<R, T> build() { return new DataMapType<>(id, registryKey, codec, new HashMap<>()); }
	}
}
