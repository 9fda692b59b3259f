// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

public class LevelChunk extends ChunkAccess {
	public LevelChunk(int x, int z) { super(x, z); }
}
