// Stand-in for the game's CreativeModeTabs.
package net.minecraft.world.item;

import java.util.List;

public final class CreativeModeTabs {
    public static final CreativeModeTab f_256788_ = new CreativeModeTab("building_blocks");
    public static final CreativeModeTab FUNCTIONAL_BLOCKS = new CreativeModeTab("functional_blocks");
    public static final CreativeModeTab REDSTONE_BLOCKS = new CreativeModeTab("redstone_blocks");
    public static final CreativeModeTab TOOLS_AND_UTILITIES = new CreativeModeTab("tools_and_utilities");
    /**
     * Lists only these four tabs, where the game's list holds every registered tab.
     */
    public static List<CreativeModeTab> allTabs() { return List.of(f_256788_, FUNCTIONAL_BLOCKS, REDSTONE_BLOCKS, TOOLS_AND_UTILITIES); }
}
