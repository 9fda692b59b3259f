// Stand-in for Minecraft's ChunkAccess.
package net.minecraft.world.level.chunk;

/**
 * Concrete here and keeps bare x and z, where Minecraft's ChunkAccess is abstract and holds a
 * ChunkPos.
 */
public class ChunkAccess {
	public final int x, z;
	private long inhabitedTime;

	public ChunkAccess(int x, int z) { this.x = x; this.z = z; }

	public long getInhabitedTime() { return inhabitedTime; }
	public void setInhabitedTime(long time) { inhabitedTime = time; }
}
