/*
 * Reworks DifficultyInstance so local difficulty can grow with distance from spawn and the special
 * multiplier is no longer clamped to its usual range. When Config.distanceScaling is at least 1,
 * calculateDifficulty's result becomes a formula over base, per-level increment and distance,
 * capped by Config.maxDifficulty. getSpecialMultiplier is always replaced, with one branch per
 * mode, and reads the stored effectiveDifficulty. The distance reaches calculateDifficulty through
 * LevelMixin.
 */
package com.drarotro.difficultybydistance.mixin;

import com.drarotro.difficultybydistance.Config;

import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DifficultyInstance.class)
public abstract class DifficultyMixin {

    @Shadow @Final private Difficulty base;

    @Shadow @Final private float effectiveDifficulty;

    @Inject(method = "getSpecialMultiplier", at = @At("HEAD"), cancellable = true)
    public void uncappedDifficulty(CallbackInfoReturnable<Float> cir) {
        // Without distance scaling the multiplier is half the effective difficulty, capped only by
        // Config.maxDifficulty; e.g. an effective difficulty of 5 gives 2.5 where the cap allows
        // it.
        if (Config.distanceScaling < 1) {
            cir.setReturnValue(Math.min(this.effectiveDifficulty / 2f, Config.maxDifficulty));
        } else {
            // With distance scaling the base and per-level parts are taken off so only the
            // distance share drives the multiplier; the example below gives 6 - 0 - 3 = 3, so 1.5.
            // If the cap cut the value under the base and per-level parts, the result falls below
            // zero.
            float distancePart = this.effectiveDifficulty - Config.baseDifficulty - (this.base.getId() * Config.difficultyIncrement);
            cir.setReturnValue(distancePart / 2f);
        }
    }

    /**
     * Hooks the second return of calculateDifficulty and leaves the first one as it is; the
     * distance argument here is what LevelMixin supplies.
     */
    @Inject(method = "calculateDifficulty", at = @At(value = "RETURN", ordinal = 1), cancellable = true)
    public void distanceDifficulty(Difficulty difficulty, long distance, long inhabitedTime, float moonFactor, CallbackInfoReturnable<Float> cir) {
        if (Config.distanceScaling < 1) {
            return;
        }
        // Example: base 0, increment 1, Hard (id 3), distance 2000, scaling 1000 and
        // scalingIncrement 0.5 give 0 + 3 + 2 * 0.5 * 3 = 6 before the cap. A difficulty id of 0
        // leaves only the base.
        float uncapped = Config.baseDifficulty + difficulty.getId() * Config.difficultyIncrement + (distance / Config.distanceScaling) * Config.scalingIncrement * difficulty.getId();
        cir.setReturnValue(Math.min(uncapped, Config.maxDifficulty));
    }

}
