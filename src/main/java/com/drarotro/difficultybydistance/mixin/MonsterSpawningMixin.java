/*
 * Extends the natural spawner with difficulty-driven behaviour. After each chunk's regular pass,
 * hostile categories get extra spawn attempts scaled by the special multiplier. The weighted
 * choice of which entry spawns is redone with weights adjusted by DifficultySpawnSettings. The
 * placement and spawn-rule checks for such entries can be swapped for the rules those settings
 * name. Entries whose SpawnerDataExtension returns null keep the vanilla weights and checks.
 */
package com.drarotro.difficultybydistance.mixin;

import com.drarotro.difficultybydistance.Config;
import com.drarotro.difficultybydistance.DifficultySpawnSettings;
import com.drarotro.difficultybydistance.extension.SpawnerDataExtension;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NaturalSpawner.class)
public class MonsterSpawningMixin {


    /**
     * Shadow stub for the spawner's random-position helper; the body never runs because calls bind
     * to the real method.
     */
    @Shadow
    private static BlockPos getRandomPosWithin(Level level, LevelChunk levelChunk) {
        throw new UnsupportedOperationException("Implemented via mixin");
    }

    /**
     * Runs as spawnCategoryForChunk returns, so extra attempts come on top of the regular pass for
     * that chunk and category.
     */
    @Inject(method = "spawnCategoryForChunk", at = @At("RETURN"))
    private static void dxd$spawnBoost(MobCategory mobCategory, ServerLevel level, LevelChunk levelChunk, NaturalSpawner.SpawnPredicate spawnPredicate, NaturalSpawner.AfterSpawnCallback afterSpawnCallback, CallbackInfo ci) {
        BlockPos blockPos = getRandomPosWithin(level, levelChunk);
        // The budget is the special multiplier at one random position times
        // Config.extraHostilesChance, capped at Config.maxExtraHostilesChance.
        float spawnChance = Math.min(level.getCurrentDifficultyAt(blockPos).getSpecialMultiplier() * Config.extraHostilesChance, Config.maxExtraHostilesChance);
        if (!mobCategory.isFriendly()) {
            // Each whole unit of budget is a sure attempt and the fraction one random attempt;
            // e.g. 1.5 spawns once, drops to 0.5, tries again at 50% and stops, so attempts never
            // exceed the budget rounded up. The loop also ends on a position not at least one
            // block above the lowest build height.
            while (blockPos.getY() >= level.getMinBuildHeight() + 1 && (spawnChance >= 1 || level.random.nextFloat() < spawnChance)) {
                NaturalSpawner.spawnCategoryForPosition(mobCategory, level, levelChunk, blockPos, spawnPredicate, afterSpawnCallback);
                spawnChance--;
                if (spawnChance <= 0) {
                    return;
                }
                blockPos = getRandomPosWithin(level, levelChunk);
            }
        }
    }

    /**
     * Replaces the weighted draw in getRandomSpawnMobAt without calling the original, so the pick
     * uses weights adjusted for difficulty at the spawn position.
     */
    @WrapOperation(method = "getRandomSpawnMobAt", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/random/WeightedRandomList;getRandom(Lnet/minecraft/util/RandomSource;)Ljava/util/Optional;"))
    private static Optional<MobSpawnSettings.SpawnerData> dxd$distanceSpawns(WeightedRandomList<MobSpawnSettings.SpawnerData> instance, RandomSource randomSource, Operation<Optional<MobSpawnSettings.SpawnerData>> original, @Local(argsOnly = true) ServerLevel level, @Local(argsOnly = true) BlockPos blockPos) {
        List<MobSpawnSettings.SpawnerData> spawnList = instance.unwrap();
        if (spawnList.isEmpty()) {
            return Optional.empty();
        } else {
            float mult = level.getCurrentDifficultyAt(blockPos).getSpecialMultiplier();
            int totalWeight = 0;
            int[] spawnWeights = new int[spawnList.size()];
            for (int i = 0; i < spawnWeights.length; i++) {
                MobSpawnSettings.SpawnerData spawner = spawnList.get(i);
                DifficultySpawnSettings difficultySpawnSettings = ((SpawnerDataExtension) spawner).dxd$getDifficultySettings();
                if (difficultySpawnSettings != null && difficultySpawnSettings.canApplyWeight(level, blockPos)) {
                    // When canApplyWeight allows it, the difficulty weight times the multiplier is
                    // truncated, added and floored at zero; e.g. weight 10, difficultyWeight -4
                    // and multiplier 3 give -2, so 0.
                    spawnWeights[i] = Math.max(spawner.getWeight().asInt() + (int) (difficultySpawnSettings.difficultyWeight() * mult), 0);
                } else {
                    spawnWeights[i] = spawner.getWeight().asInt();
                }
                totalWeight += spawnWeights[i];
            }
            if (totalWeight > 0) {
                // Walks the weights until the roll goes negative; e.g. weights 5, 0 and 3 with
                // roll 6 leave 1, 1, then -2, picking the third. A zero weight can never be
                // picked.
                int remainder = randomSource.nextInt(totalWeight);
                for (int i = 0; i < spawnWeights.length; i++) {
                    remainder -= spawnWeights[i];
                    if (remainder < 0) {
                        return Optional.of(spawnList.get(i));
                    }
                }
            }
            return Optional.empty();
        }
    }

    /**
     * Replaces the placement check for entries with settings; GROUND and FLUID test the on-ground
     * or in-water placement for the entry's mob type.
     */
    @ModifyExpressionValue(method = "isValidSpawnPostitionForType", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/SpawnPlacements;isSpawnPositionOk(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)Z"))
    private static boolean dxd$overridePositionCheck(boolean original, @Local(argsOnly = true) MobSpawnSettings.SpawnerData spawnerData, @Local(argsOnly = true) ServerLevel level, @Local(argsOnly = true) BlockPos.MutableBlockPos pos) {
        DifficultySpawnSettings difficultySettings = ((SpawnerDataExtension) spawnerData).dxd$getDifficultySettings();
        if (difficultySettings != null) {
            return switch (difficultySettings.spawnPlacement()) {
                case DEFAULT -> original;
                case GROUND -> SpawnPlacementTypes.ON_GROUND.isSpawnPositionOk(level, pos, spawnerData.type);
                case FLUID -> SpawnPlacementTypes.IN_WATER.isSpawnPositionOk(level, pos, spawnerData.type);
                case UNRESTRICTED -> true;
            };
        }
        return original;
    }

    /**
     * Swaps the vanilla spawn-rule result for the named rule; DEFAULT and entries without settings
     * keep the original.
     */
    @ModifyExpressionValue(method = "isValidSpawnPostitionForType", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/SpawnPlacements;checkSpawnRules(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/world/entity/MobSpawnType;Lnet/minecraft/core/BlockPos;Lnet/minecraft/util/RandomSource;)Z"))
    private static boolean dxd$overrideSpawnRule(boolean original, @Local(argsOnly = true) ServerLevel level, @Local(argsOnly = true) BlockPos.MutableBlockPos pos, @Local(argsOnly = true) MobSpawnSettings.SpawnerData spawnerData, @Local EntityType<?> entityType) {
        DifficultySpawnSettings spawnSettings = ((SpawnerDataExtension) spawnerData).dxd$getDifficultySettings();
        if (spawnSettings == null || spawnSettings.spawnRule() == DifficultySpawnSettings.SpawnRule.DEFAULT) {
            return original;
        } else {
            return checkSpawnRule(spawnSettings.spawnRule(), level, pos, entityType);
        }
    }

    /**
     * For a non-default rule the wrapped mob check is skipped and replaced by the despawn-distance
     * test plus the same named rule, so the rule is applied at both check points.
     */
    @WrapOperation(
            method = "spawnCategoryForPosition(Lnet/minecraft/world/entity/MobCategory;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/level/chunk/ChunkAccess;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/NaturalSpawner$SpawnPredicate;Lnet/minecraft/world/level/NaturalSpawner$AfterSpawnCallback;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/NaturalSpawner;isValidPositionForMob(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/Mob;D)Z")
    )
    private static boolean dxd$overrideSpawnRulePosition(ServerLevel level, Mob mob, double distanceSquared, Operation<Boolean> original, @Local BlockPos.MutableBlockPos pos, @Local MobSpawnSettings.SpawnerData spawnerData) {
        DifficultySpawnSettings spawnSettings = ((SpawnerDataExtension) spawnerData).dxd$getDifficultySettings();
        if (spawnSettings == null || spawnSettings.spawnRule() == DifficultySpawnSettings.SpawnRule.DEFAULT) {
            return original.call(level, mob, distanceSquared);
        } else {
            if (tooFar(mob, distanceSquared)) {
                return false;
            }
            return checkSpawnRule(spawnSettings.spawnRule(), level, pos, mob.getType());
        }
    }

    /**
     * Every ground rule tests the block under pos as a spawn surface for the type, and each &&
     * chain stops at the first failing condition.
     */
    private static boolean checkSpawnRule(DifficultySpawnSettings.SpawnRule rule, ServerLevel level, BlockPos.MutableBlockPos pos, EntityType<?> entityType) {
        return switch (rule) {
            case GROUND -> {
                BlockPos groundPos = pos.below();
                yield level.getBlockState(groundPos).isValidSpawn(level, groundPos, entityType);
            }
            case GROUND_SUNLIGHT -> {
                BlockPos groundPos = pos.below();
                yield level.isDay() && level.canSeeSky(pos) && level.getBlockState(groundPos).isValidSpawn(level, groundPos, entityType);
            }
            case GROUND_DARK -> {
                BlockPos groundPos = pos.below();
                yield Monster.isDarkEnoughToSpawn(level, pos, level.random) && level.getBlockState(groundPos).isValidSpawn(level, groundPos, entityType);
            }
            case UNRESTRICTED -> true;
            // DEFAULT and unlisted rules give false; both callers return earlier for DEFAULT.
            default -> false;
        };
    }

    /**
     * True only when the mob is beyond its category's despawn distance and would be removed when
     * far away, so persistent mobs pass at any distance.
     */
    private static boolean tooFar(Mob mob, double distanceSquared) {
        MobCategory category = mob.getType().getCategory();
        // Compared with the squared despawn distance, e.g. 128 becomes 16384.
        return distanceSquared > category.getDespawnDistance() * category.getDespawnDistance() && mob.removeWhenFarAway(distanceSquared);
    }

}
