/*
 * When a mob finalizes its spawn, replaces its equipment from a loot table if its entity type has
 * equipment table override data, then sets each slot's drop chance from the equipped item's drop
 * chance override data or the configured default.
 */
package com.drarotro.difficultybydistance;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

@EventBusSubscriber(modid = DifficultyByDistance.MODID)
public class Events
{
    @SubscribeEvent
    public static void spawnEquipment(FinalizeSpawnEvent event)
    {
        Mob mob = event.getEntity();

        // Replaces the mob's equipment using the equipment table override data map
        EquipmentTableOverrideData tableData = mob.getType().builtInRegistryHolder().getData(Registry.EQUIPMENT_TABLE_OVERRIDE_DATA);
        EquipmentSlot[] slots = EquipmentSlot.values();

        if (tableData != null)
        {
            Map<EquipmentSlot, Float> map = Maps.newHashMap();
            for (EquipmentSlot slot : slots)
            {
                // Slots are emptied first so the table's items replace the spawn equipment instead
                // of mixing with it.
                mob.setItemSlot(slot, ItemStack.EMPTY);
                map.put(slot, Config.equipmentDropChance);
            }
            mob.equip(tableData.table(), map);
        }

        // Updates the mob's drop chance using the drop chance override data map
        for (EquipmentSlot slot : slots)
        {
            // This loop also covers empty slots and items not from the table, and it overrides the
            // chances passed to equip above, so each slot's final chance comes from its item.
            Holder<Item> holder = mob.getItemBySlot(slot).getItemHolder();
            DropChanceOverrideData chanceData = holder.getData(Registry.DROP_CHANCE_OVERRIDE_DATA);
            mob.setDropChance(slot, chanceData != null ? chanceData.chance() : Config.equipmentDropChance);
        }
    }

}
