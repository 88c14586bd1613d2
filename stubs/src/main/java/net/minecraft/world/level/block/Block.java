// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private final Properties properties;
    private BlockState defaultState;

    public Block(Properties properties) {
        this.properties = properties;
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        m_7926_(builder);
        f_49792_ = builder.create(values -> new BlockState(this, values));
        m_49959_(f_49792_.m_61090_());
    }

    public Properties properties() { return properties; }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { }
    protected final void m_49959_(BlockState state) { defaultState = state; }
    public final BlockState m_49966_() { return defaultState; }
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (newState.m_60734_() != this)
            level.removeBlockEntity(pos);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; }
    public FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }

    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        ItemStack tool = params.getOptionalParameter(LootContextParams.f_81463_);
        // Drops come from no loot table here: a block gives its own item when it needs no tool or
        // the tool is right.
        boolean harvested = !state.m_60834_() || tool != null && tool.isCorrectToolForDrops(state);
        ItemStack drop = new ItemStack(this);
        return harvested && !drop.m_41619_() ? List.of(drop) : List.of();
    }

    public Component m_49954_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return Component.translatable("block." + id.namespace() + "." + id.path());
    }

    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
    @Override public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }

    public static class Properties {
        public float destroyTime;
        public boolean requiresCorrectToolForDrops;
        public boolean replaceable;
        public final Set<TagKey<Block>> tags = new HashSet<>();
        public static Properties m_284310_() { return new Properties(); }

        // Nothing plays sounds or draws maps here.
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_284180_(MapColor color) { return this; }

        /**
         * Sets only destroy time; the game's strength also sets explosion resistance to the same
         * value.
         */
        public Properties m_60978_(float strength) {
            destroyTime = strength;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        /**
         * The game's block properties carry no tags; there they come from data-pack tag files.
         */
        @SafeVarargs
        public final Properties tags(TagKey<Block>... tags) {
            this.tags.addAll(List.of(tags));
            return this;
        }
    }
}
