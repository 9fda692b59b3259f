// Stand-in for NeoForge's @EventBusSubscriber, on its automatic bus choice.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	String modid();
}
