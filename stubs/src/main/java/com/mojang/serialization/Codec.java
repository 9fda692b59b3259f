// Stand-in for DataFixerUpper's Codec, decode-first.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import java.util.*;
import java.util.function.*;

public interface Codec<A> {
	Codec<Float> FLOAT = of(d -> d.asNumber().map(Number::floatValue));
	Codec<Integer> INT = of(d -> d.asNumber().map(Number::intValue));
	Codec<Long> LONG = of(d -> d.asNumber().map(Number::longValue));
	Codec<String> STRING = of(Dynamic::asString);

	<T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

	/**
	 * Always fails in this stub, while DataFixerUpper codecs encode the value.
	 */
	default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return DataResult.error(() -> "Encoding is not supported"); }

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

	default <T> DataResult<A> parse(Dynamic<T> input) { return parse(input.ops(), input.getValue()); }

	default MapCodec<A> fieldOf(String name) { return d -> d.get(name).flatMap(this::parse); }

	default MapCodec<Optional<A>> optionalFieldOf(String name) { return d -> d.get(name).result().map(v -> parse(v).map(Optional::of)).orElse(DataResult.success(Optional.empty())); }

	default Codec<List<A>> listOf() {
		return of(d -> d.asStream().flatMap(s -> s.map(this::parse).reduce(DataResult.success(List.of()),
				(list, r) -> list.flatMap(l -> r.map(a -> { List<A> all = new ArrayList<>(l); all.add(a); return all; })), (x, y) -> x)));
	}

	static <A> Codec<A> of(Function<Dynamic<?>, DataResult<A>> decoder) {
		return new Codec<>() {
			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return decoder.apply(new Dynamic<>(ops, input)).map(a -> Pair.of(a, input)); }
		};
	}
}
