// Stand-in for Minecraft's dedicated server.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;

import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.neoforged.fml.*;

public class Main {
	public static final ServerLevel LEVEL = new ServerLevel();

	public static void main(String[] args) throws Exception {
		start(Path.of(""));
		System.out.println("Done");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Runs commands from standard input straight through a switch, with no ticking server
		// behind them, unlike Minecraft's Main, which starts a full dedicated server.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) if (!line.isBlank()) System.out.println(execute(line.trim()));
	}

	public static void start(Path directory) throws Exception {
		Objects.requireNonNull(Items.AIR);
		Enchantment.bootstrap();
		Objects.requireNonNull(EntityType.ZOMBIE);
		ModLoader.load(directory);
	}

	public static String execute(String command) {
		String[] a = command.split("\\s+");
		try {
			switch (a[0]) {
				case "difficulty":
					LEVEL.difficulty = Difficulty.valueOf(a[1].toUpperCase(Locale.ROOT));
					return "difficulty set to " + a[1];
				case "time":
					// Accepts only day or night and keeps just a day flag, where Minecraft's time
					// set also takes noon, midnight or a tick count.
					if (!a[1].equals("set") || !a[2].matches("day|night")) break;
					LEVEL.day = a[2].equals("day");
					return "time set to " + a[2];
				case "localdifficulty":
					return difficulty(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
				case "spawn":
					return spawn(MobCategory.valueOf(a[1].toUpperCase(Locale.ROOT)), Integer.parseInt(a[2]), Integer.parseInt(a[3]), a.length > 4 ? Integer.parseInt(a[4]) : 1);
				case "reload":
					ModLoader.reload();
					return "reloaded";
				default:
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			// A bad name, number or a missing argument is answered as an unknown command.
		}
		return "unknown command";
	}

	private static String difficulty(BlockPos pos) {
		DifficultyInstance difficulty = LEVEL.getCurrentDifficultyAt(pos);
		return String.format(Locale.ROOT, "local difficulty %.2f, special multiplier %.2f", difficulty.getEffectiveDifficulty(), difficulty.getSpecialMultiplier());
	}

	private static String spawn(MobCategory category, int x, int z, int passes) {
		LEVEL.player = new BlockPos(x, 64, z);
		LevelChunk chunk = LEVEL.getChunkAt(LEVEL.player);
		LEVEL.added.clear();
		for (int pass = 0; pass < passes; pass++) {
			chunk.setInhabitedTime(chunk.getInhabitedTime() + 1);
			NaturalSpawner.spawnCategoryForChunk(category, LEVEL, chunk, (type, pos, c) -> true, (mob, c) -> {});
		}
		StringBuilder out = new StringBuilder();
		for (Entity entity : LEVEL.added) {
			Mob mob = (Mob) entity;
			BlockPos pos = mob.blockPosition();
			out.append(String.format(Locale.ROOT, "spawned %s at %d %d %d, %s", mob.getType(), pos.getX(), pos.getY(), pos.getZ(), difficulty(pos)));
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				if (!mob.getItemBySlot(slot).isEmpty()) out.append(String.format(Locale.ROOT, " %s=%s drop %.2f", slot.name().toLowerCase(Locale.ROOT), mob.getItemBySlot(slot), mob.getDropChance(slot)));
			}
			if (mob.getFirstPassenger() != null) out.append(" ridden by ").append(mob.getFirstPassenger().getType());
			out.append('\n');
		}
		return out.append(LEVEL.added.size()).append(" spawned in ").append(passes).append(" passes").toString();
	}
}
