// Stand-in for Minecraft's registries.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.resources.*;

/**
 * A concrete class here, where Minecraft's Registry is an interface; of creates an empty registry
 * the first time a key is looked up.
 */
public class Registry<T> {
	private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
	private final Map<ResourceLocation, Holder<T>> byId = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>()); }

	public Holder<T> register(ResourceLocation id, T value) { Holder<T> holder = new Holder<>(id, value); byId.put(id, holder); return holder; }
	public T get(ResourceLocation id) { Holder<T> holder = byId.get(id); return holder == null ? null : holder.value(); }
	public Holder<T> holder(T value) { return holders().filter(h -> h.value() == value).findFirst().orElseThrow(); }
	public Stream<Holder<T>> holders() { return byId.values().stream(); }

	public Codec<Holder<T>> holderByNameCodec() {
		return Codec.of(d -> d.asString().flatMap(s -> Optional.ofNullable(byId.get(ResourceLocation.parse(s))).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key: " + s))));
	}

	public Codec<T> byNameCodec() { return Codec.of(d -> holderByNameCodec().parse(d).map(Holder::value)); }

	public <A> Codec<A> dispatch(String typeKey, Function<T, MapCodec<? extends A>> codec) {
		return Codec.of(d -> d.get(typeKey).flatMap(byNameCodec()::parse).flatMap(t -> codec.apply(t).decode(d).map(a -> (A) a)));
	}
}
