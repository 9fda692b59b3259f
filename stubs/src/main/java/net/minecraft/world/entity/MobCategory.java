// Stand-in for Minecraft's MobCategory.
package net.minecraft.world.entity;

public enum MobCategory {
	/**
	 * Only two of Minecraft's mob categories exist here.
	 */
	MONSTER(false), CREATURE(true);

	private final boolean friendly;

	MobCategory(boolean friendly) { this.friendly = friendly; }
	public boolean isFriendly() { return friendly; }
	public int getDespawnDistance() { return 128; }
}
