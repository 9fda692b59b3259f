// Stand-in for Minecraft's WeightedEntry and Weight.
package net.minecraft.util.random;

public interface WeightedEntry {
	Weight getWeight();

	record Weight(int asInt) {
		public static Weight of(int weight) { return new Weight(weight); }
	}
}
