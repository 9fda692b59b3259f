// Stand-in for Minecraft's Holder, with NeoForge's data map lookup.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.neoforged.neoforge.registries.datamaps.*;

public record Holder<T>(ResourceLocation key, T value) {
	public <A> A getData(DataMapType<T, A> type) { return type.values().get(key); }
	public String toString() { return key.toString(); }
}
