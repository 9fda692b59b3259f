// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public record RecordCodecBuilder<O, F>(MapCodec<F> field) {
	public interface F3<A, B, C, R> { R apply(A a, B b, C c); }
	public interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

	public static final class Instance<O> {
		public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
		/**
		 * Only one, two or five fields can be grouped in this stub, where DataFixerUpper accepts
		 * up to sixteen.
		 */
		public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(a, b, c, d, e); }
	}

	public record P1<O, A>(RecordCodecBuilder<O, A> a) {
		public <B, C> P3<O, A, B, C> and(P2<O, B, C> next) { return new P3<>(a, next.a(), next.b()); }
		public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function<A, O> f) { return of(v -> f.apply((A) v[0]), a); }
	}

	public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
		public RecordCodecBuilder<O, O> apply(Instance<O> inst, BiFunction<A, B, O> f) { return of(v -> f.apply((A) v[0], (B) v[1]), a, b); }
	}

	public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
		public RecordCodecBuilder<O, O> apply(Instance<O> inst, F3<A, B, C, O> f) { return of(v -> f.apply((A) v[0], (B) v[1], (C) v[2]), a, b, c); }
	}

	public record P5<O, A, B, C, D, E>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
		public RecordCodecBuilder<O, O> apply(Instance<O> inst, F5<A, B, C, D, E, O> f) { return of(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]), a, b, c, d, e); }
	}

	/** Decodes every field in turn, failing on the first that fails. */
	private static <O> RecordCodecBuilder<O, O> of(Function<Object[], O> f, RecordCodecBuilder<O, ?>... fields) {
		return new RecordCodecBuilder<>(d -> {
			Object[] values = new Object[fields.length];
			for (int i = 0; i < fields.length; i++) {
				DataResult<?> field = fields[i].field().decode(d);
				if (field.result().isEmpty()) return new DataResult<>(Optional.empty(), field.error());
				values[i] = field.result().get();
			}
			return DataResult.success(f.apply(values));
		});
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).field(); }

	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }
}
