// Stand-in for the game's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        // No armor or offhand slots here.
        super(36);
        this.f_35978_ = player;
    }
}
