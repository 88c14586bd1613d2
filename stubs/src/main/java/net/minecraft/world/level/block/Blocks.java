// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Block.Properties.m_284310_().replaceable()), false);
    public static final Block STONE = register("stone", new Block(Block.Properties.m_284310_().m_60978_(1.5f).requiresCorrectToolForDrops()
            .tags(BlockTags.f_144282_)), true);
    public static final Block DIRT = register("dirt", new Block(Block.Properties.m_284310_().m_60978_(0.5f)), true);
    public static final Block IRON_ORE = register("iron_ore", new Block(Block.Properties.m_284310_().m_60978_(3f).requiresCorrectToolForDrops()
            .tags(BlockTags.f_144282_, BlockTags.f_144286_)), true);
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(Block.Properties.m_284310_().m_60978_(3f).requiresCorrectToolForDrops()
            .tags(BlockTags.f_144282_, BlockTags.f_144285_)), true);
    public static final Block OBSIDIAN = register("obsidian", new Block(Block.Properties.m_284310_().m_60978_(50f).requiresCorrectToolForDrops()
            .tags(BlockTags.f_144282_, BlockTags.f_144284_)), true);
    /**
     * Unlike the game's bedrock, which has no loot table, this one drops its own item when broken,
     * since it needs no tool.
     */
    public static final Block BEDROCK = register("bedrock", new Block(Block.Properties.m_284310_().m_60978_(-1f)), true);
    public static final Block WATER = register("water", new Block(Block.Properties.m_284310_().m_60978_(100f).replaceable()) {
        @Override public FluidState getFluidState(BlockState state) { return FluidState.WATER; }
    }, false);
    public static final Block CHEST = register("chest", new ChestBlock(Block.Properties.m_284310_().m_60978_(2.5f)), true);

    private static Block register(String name, Block block, boolean withItem) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        ForgeRegistries.BLOCKS.register(id, block);
        if (withItem)
            ForgeRegistries.ITEMS.register(id, new BlockItem(block, new Item.Properties()));
        return block;
    }
}
