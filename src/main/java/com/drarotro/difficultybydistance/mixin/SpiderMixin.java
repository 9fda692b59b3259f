/*
 * Makes spider jockeys more common with local difficulty by turning a failed jockey roll in
 * Spider.finalizeSpawn into a success on a second, difficulty-scaled draw.
 */
package com.drarotro.difficultybydistance.mixin;

import com.drarotro.difficultybydistance.Config;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.monster.Spider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Spider.class)
public class SpiderMixin {

    /**
     * The jockey roll succeeds on its base 1 in 100 (a 0), or else with a further
     * spiderJockeyChance times the special multiplier percent.
     */
    @ModifyExpressionValue(method = "finalizeSpawn", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/RandomSource;nextInt(I)I"))
    private int dxd$spiderJockeyChance(int original, @Local(argsOnly = true) ServerLevel level, @Local(argsOnly = true) DifficultyInstance difficultyInstance) {
        // The extra float is drawn only when the first roll failed; e.g. chance 100 with
        // multiplier 1.2 gives 120, always above nextFloat times 100, while multiplier 0 adds
        // nothing.
        if (original != 0 && level.random.nextFloat() * 100f < Config.spiderJockeyChance * difficultyInstance.getSpecialMultiplier()) {
            return 0;
        }
        return original;
    }

}
