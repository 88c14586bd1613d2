// Stand-in for Forge's RegisterEvent.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    final ForgeRegistry<?> registry;
    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }
}
