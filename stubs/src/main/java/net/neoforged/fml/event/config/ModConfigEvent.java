// Stand-in for NeoForge's ModConfigEvent.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

/**
 * Carries no config, unlike NeoForge's getConfig.
 */
public class ModConfigEvent extends Event implements IModBusEvent {
	public static class Loading extends ModConfigEvent {}

	public static class Reloading extends ModConfigEvent {}
}
