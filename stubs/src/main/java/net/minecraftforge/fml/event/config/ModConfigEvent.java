// Stand-in for Forge's ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no config, unlike Forge's.
 */
public class ModConfigEvent extends Event {
}
