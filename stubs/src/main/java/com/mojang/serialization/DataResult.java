// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public record DataResult<R>(Optional<R> result, Optional<String> error) {
	public static <R> DataResult<R> success(R value) { return new DataResult<>(Optional.of(value), Optional.empty()); }
	/**
	 * Calls the supplier at once, where DataFixerUpper defers it.
	 */
	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(Optional.empty(), Optional.of(message.get())); }
	public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return flatMap(r -> success(f.apply(r))); }
	public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return result.isPresent() ? f.apply(result.get()) : new DataResult<>(Optional.empty(), error); }
}
