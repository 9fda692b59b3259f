// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
	public BlockPos player = getSharedSpawnPos();
	public final List<Entity> added = new ArrayList<>();

	/**
	 * Only records the entity; Minecraft adds it to the world.
	 */
	public void addFreshEntity(Entity entity) { added.add(entity); }
}
