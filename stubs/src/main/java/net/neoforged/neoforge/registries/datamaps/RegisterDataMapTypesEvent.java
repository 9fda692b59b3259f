// Stand-in for NeoForge's RegisterDataMapTypesEvent.
package net.neoforged.neoforge.registries.datamaps;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterDataMapTypesEvent extends Event implements IModBusEvent {
	/**
	 * No duplicate check, unlike NeoForge, which throws.
	 */
	public <T, R> void register(DataMapType<R, T> type) { DataMapType.REGISTERED.add(type); }
}
