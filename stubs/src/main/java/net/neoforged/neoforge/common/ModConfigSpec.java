// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

	public void load(Path file) {
		try (CommentedFileConfig config = CommentedFileConfig.builder(Files.createDirectories(file.getParent()).resolve(file.getFileName())).sync().preserveInsertionOrder().build()) {
			config.load();
			boolean corrected = false;
			for (ConfigValue<?> value : values) corrected |= value.load(config);
			if (corrected) config.save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		/**
		 * The comment stays on every later define until replaced, whereas NeoForge's builder gives
		 * it to the next value only.
		 */
		public Builder comment(String comment) { this.comment = comment; return this; }
		public IntValue defineInRange(String path, int value, int min, int max) { return add(new IntValue(path, comment, value, min, max)); }
		public DoubleValue defineInRange(String path, double value, double min, double max) { return add(new DoubleValue(path, comment, value, min, max)); }
		public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
		private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
	}

	public static class ConfigValue<T extends Comparable<T>> implements Supplier<T> {
		private final String path, comment;
		private final T defaultValue, min, max;
		private final Function<Object, T> read;
		private T value;

		ConfigValue(String path, String comment, T defaultValue, T min, T max, Function<Object, T> read) {
			this.path = path;
			this.comment = comment;
			this.defaultValue = value = defaultValue;
			this.min = min;
			this.max = max;
			this.read = read;
		}

		public T get() { return value; }

		boolean load(CommentedFileConfig config) {
			value = read.apply(config.get(path));
			boolean valid = value != null && value.compareTo(min) >= 0 && value.compareTo(max) <= 0;
			// An out-of-range number is reset to the default here, whereas NeoForge clamps it to
			// the nearer bound.
			if (!valid) config.set(path, value = defaultValue);
			config.setComment(path, " " + comment);
			return !valid;
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String path, String comment, int value, int min, int max) { super(path, comment, value, min, max, o -> o instanceof Integer i ? i : null); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(String path, String comment, double value, double min, double max) { super(path, comment, value, min, max, o -> o instanceof Number n ? n.doubleValue() : null); }
	}
}
