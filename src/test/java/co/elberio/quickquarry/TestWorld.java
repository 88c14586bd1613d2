/*
 * Gives each test a fresh level with one player standing at (0.5, 10, 3.5) and looking north. Its
 * helpers act as that player would: set a block, place a block item, right-click a block to open
 * its screen, click a widget, list dropped items and tick. Only the first instance loads the mod.
 * Each instance stores its player in the shared Minecraft instance, replacing the previous one.
 */
package co.elberio.quickquarry;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModLoader;

/** A fresh level with the local player south of the origin, looking north; the mod is loaded once per test JVM. */
public class TestWorld {
    /**
     * Static, so it spans every instance in the JVM. It is set only after load returns, so if
     * loading throws, the next instance tries again.
     */
    private static boolean loaded;
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Tester"));

    public TestWorld() throws Exception {
        if (!loaded)
            ModLoader.load(Path.of("target", "test-game"));
        loaded = true;
        player.setPos(0.5, 10, 3.5);
        player.setRot(180, 0);
        level.addFreshEntity(player);
        Minecraft.getInstance().player = player;
    }

    public void set(BlockPos pos, Block block) {
        level.m_46597_(pos, block.m_49966_());
    }

    /** Places the item's block at pos, as the player would by clicking the top of the block below. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T place(Object item, BlockPos pos) {
        // Putting the stack in the main hand lets the placement see the item as the player's. The
        // click then lands on the top face of the block below pos, which puts the new block at
        // pos.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack((BlockItem) item));
        ((BlockItem) item).place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, pos.relative(Direction.DOWN))));
        // The type comes from the caller's variable. If pos holds another kind of block entity,
        // the cast fails where the result is assigned, and if it holds none the result is null.
        return (T) level.m_7702_(pos);
    }

    public Screen rightClick(BlockPos pos) {
        var state = level.m_8055_(pos);
        // The screen is read back from Minecraft, so if the use opened none, the screen that was
        // last open comes back.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, pos));
        return Minecraft.getInstance().screen;
    }

    public static boolean click(Screen screen, AbstractWidget widget) {
        // Clicks one pixel in from the widget's top-left corner and returns whether the screen
        // handled the click.
        return screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    public List<ItemStack> itemsAt(BlockPos pos) {
        // Lists the items of item entities that touch the one-block box at pos. A null first
        // argument excludes no entity.
        return level.m_6249_(null, new AABB(pos), e -> e instanceof ItemEntity).stream().map(e -> ((ItemEntity) e).getItem()).toList();
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++)
            level.tick();
    }
}
