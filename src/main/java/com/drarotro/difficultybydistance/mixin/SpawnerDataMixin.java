/*
 * Gives each spawner entry a difficulty-settings field and teaches its codec to read one. The
 * codec built in the static initializer is wrapped so decoding first runs the original. It then
 * looks for a difficulty_settings key in the same input and parses any value found with
 * DifficultySpawnSettings.CODEC. The parsed settings are stored on the decoded entry, where
 * MonsterSpawningMixin reads them through SpawnerDataExtension.
 */
package com.drarotro.difficultybydistance.mixin;

import com.drarotro.difficultybydistance.DifficultySpawnSettings;
import com.drarotro.difficultybydistance.extension.SpawnerDataExtension;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

import net.minecraft.world.level.biome.MobSpawnSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(MobSpawnSettings.SpawnerData.class)
public class SpawnerDataMixin implements SpawnerDataExtension {

    /**
     * Null unless decoding found difficulty_settings; null keeps the entry on vanilla spawn
     * weights and checks.
     */
    @Unique
    DifficultySpawnSettings dxd$difficultySettings;

    @Override
    public DifficultySpawnSettings dxd$getDifficultySettings() {
        return dxd$difficultySettings;
    }

    @Override
    public void dxd$setDifficultySettings(DifficultySpawnSettings difficultySpawnSettings) {
        dxd$difficultySettings = difficultySpawnSettings;
    }


    @ModifyExpressionValue(method = "<clinit>", at = @At(value = "INVOKE", target = "Lcom/mojang/serialization/codecs/RecordCodecBuilder;create(Ljava/util/function/Function;)Lcom/mojang/serialization/Codec;"))
    private static Codec<MobSpawnSettings.SpawnerData> dxd$difficultySpawnSettings(Codec<MobSpawnSettings.SpawnerData> original) {
        return new Codec<MobSpawnSettings.SpawnerData>() {
            @Override
            public <T> DataResult<Pair<MobSpawnSettings.SpawnerData, T>> decode(DynamicOps<T> dynamicOps, T t) {
                // flatMap runs only after a successful original decode, so its errors pass through
                // unchanged.
                return original.decode(dynamicOps, t).flatMap(result -> {
                    Dynamic<T> d = new Dynamic<>(dynamicOps, t);
                    Optional<T> maybeDifficultySettings = d.get("difficulty_settings").result().map(Dynamic::getValue);
                    // A missing key leaves the entry as decoded.
                    if (maybeDifficultySettings.isEmpty()){
                        return DataResult.success(result);
                    } else {
                        // A malformed difficulty_settings value fails the whole decode instead of
                        // being ignored.
                        return DifficultySpawnSettings.CODEC.parse(dynamicOps, maybeDifficultySettings.get()).map(difficultySpawnSettings -> {
                            ((SpawnerDataExtension)result.getFirst()).dxd$setDifficultySettings(difficultySpawnSettings);
                            return result;
                        });
                    }
                });
            }

            @Override
            public <T> DataResult<T> encode(MobSpawnSettings.SpawnerData spawnerData, DynamicOps<T> dynamicOps, T t) {
                // Encoding only delegates, so difficulty_settings is not written back out.
                return original.encode(spawnerData, dynamicOps, t);
            }
        };
    }
}
