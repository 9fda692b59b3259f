/*
 * Replaces the default equipment roll for mobs with a loot-table draw. Entity types carrying
 * equipment-table override data get nothing from this method. All other mobs are equipped from
 * Registry.NATURAL_SPAWN with Config.equipmentDropChance in every slot. Each equipped item may
 * then overwrite its slot's drop chance from data attached to the item. The original method body
 * is cancelled on both paths.
 */
package com.drarotro.difficultybydistance.mixin;

import com.google.common.collect.Maps;
import com.drarotro.difficultybydistance.Config;
import com.drarotro.difficultybydistance.DropChanceOverrideData;
import com.drarotro.difficultybydistance.EquipmentTableOverrideData;
import com.drarotro.difficultybydistance.Registry;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MobEquipmentMixin extends LivingEntity {

    @Shadow public abstract void equip(ResourceKey<LootTable> resourceKey, Map<EquipmentSlot, Float> map);

    @Shadow public abstract ItemStack getItemBySlot(EquipmentSlot equipmentSlot);

    @Shadow public abstract void setDropChance(EquipmentSlot equipmentSlot, float f);

    protected MobEquipmentMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "populateDefaultEquipmentSlots", at = @At("HEAD"), cancellable = true)
    public void newPopulateEquipmentSlots(RandomSource randomSource, DifficultyInstance difficultyInstance, CallbackInfo ci) {
        // The override data is looked up on the entity type's registry holder, so it applies to a
        // whole type rather than to single mobs.
        EquipmentTableOverrideData data = this.getType().builtInRegistryHolder().getData(Registry.EQUIPMENT_TABLE_OVERRIDE_DATA);
        if (data != null) {
            ci.cancel();
            return;
        }
        var slots = EquipmentSlot.values();
        // Every equipment slot starts at the same configured drop chance, and equip receives this
        // map together with the table key.
        Map<EquipmentSlot, Float> map = Maps.newHashMap();
        for (EquipmentSlot slot : slots) {
            map.put(slot, Config.equipmentDropChance);
        }
        this.equip(Registry.NATURAL_SPAWN, map);
        for (var slot : slots) {
            // Slots are read after equipping, so the items the table placed are the ones checked;
            // items without drop-chance override data keep the configured chance.
            Holder<Item> holder = this.getItemBySlot(slot).getItemHolder();
            DropChanceOverrideData overrideData = holder.getData(Registry.DROP_CHANCE_OVERRIDE_DATA);
            if (overrideData != null) {
                this.setDropChance(slot, overrideData.chance());
            }
        }
        ci.cancel();
    }

}
