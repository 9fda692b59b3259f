// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class Entity {
	private final EntityType<?> type;
	protected final Level level;
	private BlockPos position = new BlockPos(0, 0, 0);
	private Entity passenger;

	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

	public EntityType<?> getType() { return type; }
	public BlockPos blockPosition() { return position; }
	public void moveTo(BlockPos pos) { position = new BlockPos(pos.getX(), pos.getY(), pos.getZ()); }
	/**
	 * Keeps one passenger and sets no vehicle on the rider, unlike Minecraft.
	 */
	public void startRiding(Entity vehicle) { vehicle.passenger = this; }
	public Entity getFirstPassenger() { return passenger; }
}
