// Stand-in for Minecraft's WeightedRandomList.
package net.minecraft.util.random;

import java.util.*;
import net.minecraft.util.*;

public record WeightedRandomList<E extends WeightedEntry>(List<E> unwrap) {
	public Optional<E> getRandom(RandomSource random) { return WeightedRandom.getRandomItem(random, unwrap); }
}
