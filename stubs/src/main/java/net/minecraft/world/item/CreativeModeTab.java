// Stand-in for the game's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    private final String name;
    private final List<Item> displayItems = new ArrayList<>();
    public CreativeModeTab(String name) { this.name = name; }
    public List<Item> getDisplayItems() { return displayItems; }
    @Override public String toString() { return name; }
}
