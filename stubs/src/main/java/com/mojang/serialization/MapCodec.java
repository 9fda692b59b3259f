// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.function.*;

public interface MapCodec<A> {
	DataResult<A> decode(Dynamic<?> input);

	/**
	 * Ignores the getter, which DataFixerUpper keeps for encoding.
	 */
	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }

	default MapCodec<A> orElse(A value) { return d -> DataResult.success(decode(d).result().orElse(value)); }

	default Codec<A> codec() { return Codec.of(d -> d.asMap().flatMap(this::decode)); }
}
