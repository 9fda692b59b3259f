// Stand-in for NeoForge's FinalizeSpawnEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

/**
 * Carries only the mob, unlike NeoForge's event.
 */
public class FinalizeSpawnEvent extends Event {
	private final Mob mob;

	public FinalizeSpawnEvent(Mob mob) { this.mob = mob; }

	public Mob getEntity() { return mob; }
}
