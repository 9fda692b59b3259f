// Stand-in for Minecraft's HolderSet: a plain list of holders.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;

public record HolderSet<T>(List<Holder<T>> holders) {
	public Stream<Holder<T>> stream() { return holders.stream(); }
}
