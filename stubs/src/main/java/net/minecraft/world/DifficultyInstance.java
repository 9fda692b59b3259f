// Stand-in for Minecraft's DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {
	private final Difficulty base;
	private final float effectiveDifficulty;

	public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonFactor) {
		this.base = base;
		this.effectiveDifficulty = calculateDifficulty(base, levelTime, chunkInhabitedTime, moonFactor);
	}

	public float getEffectiveDifficulty() { return effectiveDifficulty; }

	public float getSpecialMultiplier() { return Math.min(Math.max((effectiveDifficulty - 2f) / 2f, 0f), 1f); }

	private float calculateDifficulty(Difficulty difficulty, long levelTime, long chunkInhabitedTime, float moonFactor) {
		if (difficulty == Difficulty.PEACEFUL) {
			return 0f;
		}
		// Ignores level time and the easy and hard adjustments of Minecraft's formula.
		return difficulty.getId() * (0.75f + Math.min(chunkInhabitedTime / 3_600_000f, 1f) * 0.5f + moonFactor * 0.1f);
	}
}
