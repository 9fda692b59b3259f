/*
 * Immutable spawn settings decoded from data: a difficulty weight, two conditions that limit when
 * that weight may be applied, and a spawn rule and placement chosen from the nested enums. Every
 * field is optional in the codec, defaulting to 0 or the DEFAULT constant. canApplyWeight checks
 * the two conditions at a block position; both enums carry a name for the data codec and a numeric
 * id for network streams.
 */
package com.drarotro.difficultybydistance;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.Level;

public record DifficultySpawnSettings(float difficultyWeight, int minimumDistance, long maximumChunkAge, DifficultySpawnSettings.SpawnRule spawnRule, DifficultySpawnSettings.SpawnPlacement spawnPlacement)
{
    public static Codec<DifficultySpawnSettings> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.FLOAT.fieldOf("difficulty_weight").orElse(0f).forGetter(DifficultySpawnSettings::difficultyWeight),
                    Codec.INT.fieldOf("minimum_distance").orElse(0).forGetter(DifficultySpawnSettings::minimumDistance),
                    Codec.LONG.fieldOf("maximum_chunk_age").orElse(0L).forGetter(DifficultySpawnSettings::maximumChunkAge),
                    SpawnRule.CODEC.fieldOf("spawn_rule").orElse(SpawnRule.DEFAULT).forGetter(DifficultySpawnSettings::spawnRule),
                    SpawnPlacement.CODEC.fieldOf("spawn_placement").orElse(SpawnPlacement.DEFAULT).forGetter(DifficultySpawnSettings::spawnPlacement)
            ).apply(instance, DifficultySpawnSettings::new)
    );

    public boolean canApplyWeight(Level level, BlockPos pos)
    {
        // A value of 0 or less turns the distance check off. Example: minimumDistance 1000 and a
        // position 800 blocks from world spawn on its longer horizontal axis returns false.
        if (minimumDistance > 0)
        {
            if (DifficultyByDistance.distanceFromSpawn(level.getSharedSpawnPos(), pos) < minimumDistance)
            {
                return false;
            }
        }
        // Likewise 0 or less turns the chunk-age check off; the limit is compared against the
        // chunk's inhabited time in ticks.
        if (maximumChunkAge > 0)
        {
            // hasChunkAt is checked first so getChunkAt is not asked for a chunk that isn't
            // loaded; positions in such chunks skip the age test and pass.
            if (level.hasChunkAt(pos) && level.getChunkAt(pos).getInhabitedTime() > maximumChunkAge)
            {
                return false;
            }
        }
        return true;
    }

    public enum SpawnRule implements StringRepresentable
    {
        DEFAULT("default", 0),
        GROUND("ground", 1),
        GROUND_SUNLIGHT("ground_sunlight", 2),
        GROUND_DARK("ground_dark", 3),
        UNRESTRICTED("unrestricted", 4);

        /**
         * ByIdMap.continuous needs ids running 0 to n-1 without gaps, so a new constant takes the
         * next id; an unknown id read from a stream falls back to the id-0 constant, DEFAULT.
         */
        public static final IntFunction<SpawnRule> BY_ID = ByIdMap.continuous(SpawnRule::id, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        public static final StreamCodec<ByteBuf, SpawnRule> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, SpawnRule::id);
        /**
         * The data codec matches on the serialized names, while STREAM_CODEC sends the numeric id.
         */
        public static final Codec<SpawnRule> CODEC = StringRepresentable.fromEnum(SpawnRule::values);

        private final String name;
        private final int id;

        SpawnRule(String name, int id)
        {
            this.name = name;
            this.id = id;
        }

        public int id()
        {
            return this.id;
        }

        @Override
        public String getSerializedName()
        {
            return name;
        }
    }

    public enum SpawnPlacement implements StringRepresentable
    {
        DEFAULT("default", 0),
        GROUND("ground", 1),
        FLUID("fluid", 2),
        UNRESTRICTED("unrestricted", 3);

        /**
         * Same id rules as SpawnRule: ids stay contiguous from 0 and out-of-range ids decode as
         * DEFAULT.
         */
        public static final IntFunction<SpawnPlacement> BY_ID = ByIdMap.continuous(SpawnPlacement::id, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        public static final StreamCodec<ByteBuf, SpawnPlacement> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, SpawnPlacement::id);
        public static final Codec<SpawnPlacement> CODEC = StringRepresentable.fromEnum(SpawnPlacement::values);

        private final String name;
        private final int id;

        SpawnPlacement(String name, int id)
        {
            this.name = name;
            this.id = id;
        }

        public int id()
        {
            return this.id;
        }

        @Override
        public String getSerializedName()
        {
            return name;
        }
    }
}
