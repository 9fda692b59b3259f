// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.*;
import java.util.function.*;

public class ByteBufCodecs {
	public static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
		return new StreamCodec<>() {
			// Reads a fixed four-byte int, where Minecraft reads a VarInt.
			public T decode(ByteBuf buffer) { return byId.apply(buffer.readInt()); }
			public void encode(ByteBuf buffer, T value) { buffer.writeInt(toId.applyAsInt(value)); }
		};
	}
}
