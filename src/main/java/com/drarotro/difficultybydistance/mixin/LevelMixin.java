/*
 * Makes the level build its local difficulty from the block's distance to the shared spawn point.
 * After getCurrentDifficultyAt finishes, and only when Config.distanceScaling is positive, the
 * returned DifficultyInstance is replaced. The new instance keeps the level's difficulty,
 * inhabited time and moon factor but takes DifficultyByDistance.distanceFromSpawn as its distance.
 */
package com.drarotro.difficultybydistance.mixin;

import com.drarotro.difficultybydistance.Config;
import com.drarotro.difficultybydistance.DifficultyByDistance;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public abstract class LevelMixin implements LevelAccessor {

    @Shadow public abstract BlockPos getSharedSpawnPos();

    @Inject(method = "getCurrentDifficultyAt", at = @At("RETURN"), cancellable = true)
    public void distanceDifficulty(BlockPos blockPos, CallbackInfoReturnable<DifficultyInstance> cir, @Local long inhabitedTime, @Local float moonFactor) {
        // The distance from the shared spawn takes the level time's slot, which the
        // DifficultyInstance constructor passes on to calculateDifficulty.
        if (Config.distanceScaling > 0) {
            cir.setReturnValue(new DifficultyInstance(this.getDifficulty(), DifficultyByDistance.distanceFromSpawn(this.getSharedSpawnPos(), blockPos), inhabitedTime, moonFactor));
        }
    }

}
