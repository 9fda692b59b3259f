// Stand-in for DataFixerUpper's Dynamic.
package com.mojang.serialization;

import java.util.stream.*;

public record Dynamic<T>(DynamicOps<T> ops, T getValue) {
	public DataResult<Dynamic<T>> get(String key) { return ops.get(getValue, key).map(v -> new Dynamic<>(ops, v)); }
	public DataResult<Number> asNumber() { return ops.getNumberValue(getValue); }
	public DataResult<String> asString() { return ops.getStringValue(getValue); }
	public DataResult<Stream<Dynamic<T>>> asStream() { return ops.getStream(getValue).map(s -> s.map(v -> new Dynamic<>(ops, v))); }
	/**
	 * Gives this Dynamic back, not DataFixerUpper's map of entries.
	 */
	public DataResult<Dynamic<T>> asMap() { return ops.getMap(getValue).map(v -> this); }
}
