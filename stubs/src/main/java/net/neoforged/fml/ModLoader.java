// Stand-in for NeoForge's mod loading.
package net.neoforged.fml;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.config.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.registries.datamaps.*;
import org.spongepowered.asm.mixin.*;

public class ModLoader {
	private static final List<ModContainer> MODS = new ArrayList<>();
	private static final IEventBus MOD_BUS = BusBuilder.builder().build();
	private static Path modRoot, gameDir;

	public static void load(Path directory) throws Exception {
		gameDir = directory;
		modRoot = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		// Loads every mixin target now, so that an injection that matches nothing stops the load.
		MixinEnvironment.getCurrentEnvironment().audit();
		try (Stream<Path> files = Files.walk(modRoot)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/")) continue;
				Class<?> c = Class.forName(modRoot.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'), false, ModLoader.class.getClassLoader());
				// The annotation's modid is ignored here, whereas NeoForge registers a subscriber
				// only with the mod whose id it names.
				if (c.isAnnotationPresent(EventBusSubscriber.class)) (c.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(c);
				if (c.isAnnotationPresent(Mod.class)) {
					MODS.add(new ModContainer(c.getAnnotation(Mod.class).value()));
					// Only a constructor taking exactly (IEventBus, ModContainer) works here,
					// whereas NeoForge also accepts other parameter sets.
					c.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, MODS.get(MODS.size() - 1));
				}
			}
		}
		MOD_BUS.post(new RegisterDataMapTypesEvent());
		loadConfigs(new ModConfigEvent.Loading());
		MOD_BUS.post(new FMLCommonSetupEvent());
		loadData();
	}

	public static void reload() {
		loadConfigs(new ModConfigEvent.Reloading());
		loadData();
	}

	private static void loadConfigs(Event event) {
		for (ModContainer mod : MODS) {
			for (ModConfig config : mod.configs) config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
		}
		MOD_BUS.post(event);
	}

	private static void loadData() {
		LootTable.TABLES.clear();
		MobSpawnSettings.SPAWNERS.clear();
		read("loot_table", (id, json) -> decoded(LootTable.CODEC, json, "loot table " + id, table -> LootTable.TABLES.put(id, table)));
		for (DataMapType<?, ?> type : DataMapType.REGISTERED) readDataMap(type);
		read("neoforge/biome_modifier", (id, json) -> {
			// Other modifier types are skipped and the biomes field is never read, unlike
			// NeoForge, which adds spawns only to the listed biomes.
			if (!json.getAsJsonObject().get("type").getAsString().equals("neoforge:add_spawns")) return;
			for (JsonElement spawner : json.getAsJsonObject().getAsJsonArray("spawners")) decoded(MobSpawnSettings.SpawnerData.CODEC, spawner, "spawner in " + id, s -> MobSpawnSettings.SPAWNERS.computeIfAbsent(s.type.getCategory(), c -> new ArrayList<>()).add(s));
		});
	}

	private static <R, T> void readDataMap(DataMapType<R, T> type) {
		type.values().clear();
		read("data_maps/" + type.registryKey().location().path(), (id, json) -> {
			if (!id.equals(type.id())) return;
			for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().getAsJsonObject("values").entrySet()) decoded(type.codec(), e.getValue(), id + " value " + e.getKey(), v -> type.values().put(ResourceLocation.parse(e.getKey()), v));
		});
	}

	private static <T> void decoded(Codec<T> codec, JsonElement json, String what, Consumer<T> use) {
		DataResult<T> result = codec.parse(JsonOps.INSTANCE, json);
		result.result().ifPresentOrElse(use, () -> System.out.println("Couldn't parse " + what + ": " + result.error().orElse("")));
	}

	/** Every data/<namespace>/<folder>/<path>.json of the mod and of each world datapack, as namespace:path. */
	private static void read(String folder, BiConsumer<ResourceLocation, JsonElement> action) {
		Pattern pattern = Pattern.compile("data/([^/]+)/" + folder + "/(.+)\\.json");
		try (Stream<Path> packs = Files.isDirectory(gameDir.resolve("world/datapacks")) ? Files.list(gameDir.resolve("world/datapacks")).sorted() : Stream.empty()) {
			// Zipped packs are skipped and folder packs come in name order, whereas Minecraft also
			// reads zips and orders packs by the world's enabled list.
			for (Path root : Stream.concat(Stream.of(modRoot), packs).filter(p -> Files.isDirectory(p.resolve("data"))).toList()) {
				try (Stream<Path> files = Files.walk(root.resolve("data"))) {
					for (Path file : files.sorted().toList()) {
						Matcher m = pattern.matcher(root.relativize(file).toString().replace(File.separatorChar, '/'));
						if (m.matches()) action.accept(ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2)), JsonParser.parseString(Files.readString(file)));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
