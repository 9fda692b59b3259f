// Stand-in for Minecraft's WeightedRandom.
package net.minecraft.util.random;

import java.util.*;
import net.minecraft.util.*;

public class WeightedRandom {
	public static <T extends WeightedEntry> Optional<T> getRandomItem(RandomSource random, List<T> entries) {
		// No overflow check on the total; Minecraft throws past the int range.
		int total = entries.stream().mapToInt(e -> e.getWeight().asInt()).sum();
		if (total <= 0) return Optional.empty();
		int i = random.nextInt(total);
		for (T entry : entries) if ((i -= entry.getWeight().asInt()) < 0) return Optional.of(entry);
		return Optional.empty();
	}
}
