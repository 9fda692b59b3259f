// Stand-in for Minecraft's ByIdMap.
package net.minecraft.util;

import java.util.function.*;

public class ByIdMap {
	public enum OutOfBoundsStrategy { ZERO }

	public static <T> IntFunction<T> continuous(ToIntFunction<T> id, T[] values, OutOfBoundsStrategy strategy) {
		Object[] byId = new Object[values.length];
		// No check for missing or duplicate ids; Minecraft throws on either.
		for (T value : values) byId[id.applyAsInt(value)] = value;
		@SuppressWarnings("unchecked") IntFunction<T> lookup = i -> (T) byId[i >= 0 && i < byId.length ? i : 0];
		return lookup;
	}
}
