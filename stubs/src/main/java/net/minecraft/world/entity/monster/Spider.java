// Stand-in for Minecraft's Spider.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Spider extends Monster {
	public Spider(EntityType<? extends Spider> type, Level level) { super(type, level); }

	public void finalizeSpawn(ServerLevel level, DifficultyInstance difficulty) {
		super.finalizeSpawn(level, difficulty);
		if (level.random.nextInt(100) == 0) {
			// The skeleton is not finalized or added to the level, unlike Minecraft.
			Monster skeleton = EntityType.SKELETON.create(level);
			skeleton.moveTo(blockPosition());
			skeleton.startRiding(this);
		}
	}
}
