// Stand-in for the game's ItemTags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_271138_ = TagKey.create("shovels");
    public static final TagKey<Item> f_271207_ = TagKey.create("axes");
    public static final TagKey<Item> f_271360_ = TagKey.create("pickaxes");
    public static final TagKey<Item> f_271388_ = TagKey.create("swords");
}
