// Stand-in for NeoForge's @EventBusSubscriber.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	/**
	 * Required here; NeoForge defaults it to empty.
	 */
	String modid();
	Bus bus() default Bus.GAME;

	enum Bus { GAME, MOD }
}
