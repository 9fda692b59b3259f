// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

import java.util.stream.*;

/**
 * Declares only the reading methods, unlike DataFixerUpper's DynamicOps, which also builds values.
 */
public interface DynamicOps<T> {
	DataResult<Number> getNumberValue(T input);
	DataResult<String> getStringValue(T input);
	DataResult<Stream<T>> getStream(T input);
	DataResult<T> getMap(T input);
	DataResult<T> get(T input, String key);
}
