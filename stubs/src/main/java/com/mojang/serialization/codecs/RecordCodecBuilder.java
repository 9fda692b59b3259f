// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field) {
	public interface F3<A, B, C, R> { R apply(A a, B b, C c); }
	public interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

	public static final class Instance<O> {
		public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
		public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(a, b, c, d, e); }
	}

	public record P1<O, A>(RecordCodecBuilder<O, A> a) {
		public <B, C> P3<O, A, B, C> and(P2<O, B, C> next) { return new P3<>(a, next.a(), next.b()); }
		public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function<A, O> f) { return new RecordCodecBuilder<>(d -> a.field().decode(d).map(f)); }
	}

	public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
		public RecordCodecBuilder<O, O> apply(Instance<O> inst, BiFunction<A, B, O> f) { return new RecordCodecBuilder<>(d -> a.field().decode(d).flatMap(x -> b.field().decode(d).map(y -> f.apply(x, y)))); }
	}

	public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
		public RecordCodecBuilder<O, O> apply(Instance<O> inst, F3<A, B, C, O> f) {
			return new RecordCodecBuilder<>(d -> a.field().decode(d).flatMap(x -> b.field().decode(d).flatMap(y -> c.field().decode(d).map(z -> f.apply(x, y, z)))));
		}
	}

	public record P5<O, A, B, C, D, E>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
		public RecordCodecBuilder<O, O> apply(Instance<O> inst, F5<A, B, C, D, E, O> f) {
			return new RecordCodecBuilder<>(m -> a.field().decode(m).flatMap(v -> b.field().decode(m).flatMap(w -> c.field().decode(m).flatMap(x -> d.field().decode(m).flatMap(y -> e.field().decode(m).map(z -> f.apply(v, w, x, y, z)))))));
		}
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).field(); }

	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }
}
