// Stand-in for the game's Items: air and two iron tools (tier level 2, 250 uses, speed 6); block items come with Blocks.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().durability(250)
            .tool(BlockTags.f_144282_, 2, 6f).weapon(3, -2.8, 2).tags(ItemTags.f_271360_)));
    public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().durability(250)
            .weapon(5, -2.4, 1).tags(ItemTags.f_271388_)));

    private static Item register(String name, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
    }
}
