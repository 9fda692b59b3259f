// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.resources.*;

public class RegistryAccess {
	/**
	 * Never throws here: a missing registry is made empty, unlike Minecraft.
	 */
	public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<E>> key) { return Registry.of(key); }
}
