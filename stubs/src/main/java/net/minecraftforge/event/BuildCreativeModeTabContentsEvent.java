// Stand-in for Forge's BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tab;
    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) { this.tab = tab; }
    /**
     * Gives the tab itself; Forge gives its registry key.
     */
    public CreativeModeTab getTabKey() { return tab; }
    public void accept(Supplier<? extends ItemLike> item) { tab.getDisplayItems().add(item.get().asItem()); }
}
