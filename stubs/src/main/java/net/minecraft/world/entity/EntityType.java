// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class EntityType<T extends Entity> {
	public static final EntityType<Monster> ZOMBIE = register("zombie", new EntityType<>(Monster::new, MobCategory.MONSTER, Monster::checkMonsterSpawnRules));
	public static final EntityType<Monster> SKELETON = register("skeleton", new EntityType<>(Monster::new, MobCategory.MONSTER, Monster::checkMonsterSpawnRules));
	public static final EntityType<Spider> SPIDER = register("spider", new EntityType<>(Spider::new, MobCategory.MONSTER, Monster::checkMonsterSpawnRules));
	/**
	 * Tests sky access where Minecraft's animal rule tests light level.
	 */
	public static final EntityType<Mob> COW = register("cow", new EntityType<>(Mob::new, MobCategory.CREATURE, (level, pos) -> level.getBlockState(pos.below()) == BlockState.GRASS && level.canSeeSky(pos)));

	private final BiFunction<EntityType<T>, Level, T> factory;
	private final MobCategory category;
	/**
	 * Spawn rules sit on the type here; Minecraft keeps them in SpawnPlacements.
	 */
	final BiPredicate<ServerLevel, BlockPos> spawnRules;

	private EntityType(BiFunction<EntityType<T>, Level, T> factory, MobCategory category, BiPredicate<ServerLevel, BlockPos> spawnRules) {
		this.factory = factory;
		this.category = category;
		this.spawnRules = spawnRules;
	}

	private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
		Registry.of(Registries.ENTITY_TYPE).register(ResourceLocation.withDefaultNamespace(name), type);
		return type;
	}

	public T create(Level level) { return factory.apply(this, level); }
	public MobCategory getCategory() { return category; }
	public Holder<EntityType<?>> builtInRegistryHolder() { return Registry.of(Registries.ENTITY_TYPE).holder(this); }
	public String toString() { return builtInRegistryHolder().toString(); }
}
