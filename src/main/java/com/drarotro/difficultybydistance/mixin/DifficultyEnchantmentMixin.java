/*
 * Replaces the enchanting step of the difficulty-scaled enchantment provider so the rolled cost
 * follows the special multiplier without a cap. At the head of enchant it rolls a cost from the
 * provider's shadowed minimum and span. It then passes that cost and the allowed enchantments to
 * EnchantUncappedFunction and cancels the original.
 */
package com.drarotro.difficultybydistance.mixin;

import com.drarotro.difficultybydistance.EnchantUncappedFunction;

import net.minecraft.core.HolderSet;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.providers.EnchantmentsByCostWithDifficulty;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnchantmentsByCostWithDifficulty.class)
public class DifficultyEnchantmentMixin {


    @Shadow @Final private int minCost;

    @Shadow @Final private int maxCostSpan;

    @Shadow @Final private HolderSet<Enchantment> enchantments;

    @Inject(method = "enchant", at = @At("HEAD"), cancellable = true)
    public void uncappedCost(ItemStack itemStack, ItemEnchantments.Mutable mutable, RandomSource randomSource, DifficultyInstance difficultyInstance, CallbackInfo ci) {
        // The top of the range grows linearly with the special multiplier, which DifficultyMixin
        // can push above 1; e.g. minCost 5, maxCostSpan 10 and multiplier 2.5 give a roll in
        // 5..30. The cast truncates toward zero.
        int cost = Mth.randomBetweenInclusive(randomSource, this.minCost, this.minCost + (int) (difficultyInstance.getSpecialMultiplier() * this.maxCostSpan));
        EnchantUncappedFunction.enchant(itemStack, mutable, randomSource, cost, this.enchantments.stream());
        // Cancelling is required, otherwise the original enchant body would also run on the same
        // stack.
        ci.cancel();
    }

}
