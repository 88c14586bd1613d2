// Stand-in for the game's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144282_ = TagKey.create("mineable/pickaxe");
    public static final TagKey<Block> f_144284_ = TagKey.create("needs_diamond_tool");
    public static final TagKey<Block> f_144285_ = TagKey.create("needs_iron_tool");
    public static final TagKey<Block> f_144286_ = TagKey.create("needs_stone_tool");
}
