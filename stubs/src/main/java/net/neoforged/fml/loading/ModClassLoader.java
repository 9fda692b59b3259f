// Stand-in for NeoForge's transforming class loader.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import com.llamalad7.mixinextras.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;

/**
 * Boots Mixin lazily on the first child-first class request and runs each such class through
 * Mixin's transformer, rather than through NeoForge's own launcher.
 */
public class ModClassLoader extends ClassLoader {
	private static final List<String> CHILD_FIRST = List.of("net.minecraft.", "com.mojang.", "com.drarotro.", "net.neoforged.fml.", "net.neoforged.neoforge.");
	private boolean booted;

	public ModClassLoader(ClassLoader parent) { super(parent); }

	protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (CHILD_FIRST.stream().noneMatch(name::startsWith) || name.startsWith(getClass().getPackageName() + ".")) return super.loadClass(name, resolve);
		Class<?> c = findLoadedClass(name);
		if (c != null) return c;
		if (!booted) boot();
		// With no bytes, Mixin generates the class (the synthetic classes of mixins).
		byte[] bytes = MixinService.transformer.transformClassBytes(name, name, read(name));
		if (bytes == null) throw new ClassNotFoundException(name);
		return defineClass(name, bytes, 0, bytes.length);
	}

	static byte[] read(String name) {
		try (InputStream in = ClassLoader.getSystemClassLoader().getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void boot() {
		booted = true;
		try {
			MixinBootstrap.init();
			for (URL url : Collections.list(getParent().getResources("META-INF/neoforge.mods.toml"))) {
				try (Reader in = new InputStreamReader(url.openStream())) {
					for (Config mixin : new TomlParser().parse(in).<List<Config>>getOrElse("mixins", List.of())) Mixins.addConfiguration(mixin.get("config"));
				}
			}
			MixinExtrasBootstrap.init();
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("Mixin boot failed", e);
		}
	}
}
