// Stand-in for Minecraft's RegistryCodecs: a list of registry ids.
package net.minecraft.core;

import com.mojang.serialization.*;
import net.minecraft.resources.*;

public class RegistryCodecs {
	public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> key) { return Codec.of(d -> Registry.of(key).holderByNameCodec().listOf().parse(d).map(HolderSet::new)); }
}
