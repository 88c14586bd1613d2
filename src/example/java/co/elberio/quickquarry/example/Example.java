/*
 * Runs a scripted session against the loaded mod. It builds a small world with one player and
 * places an iron quarry over four ground blocks. It sets the quarry up through its screen by
 * clicking and typing, as a player would, then ticks the level four times and prints what each
 * tick lifts. Next it places a mechanical breaker with stone in front and a chest behind,
 * shift-clicks a pickaxe into it and ticks until the stone is gone, printing crack stages, the
 * chest's contents and the pickaxe's wear. The static level and player are shared with the
 * helpers, so main must set them before place or rightClick runs.
 */
package co.elberio.quickquarry.example;

import co.elberio.quickquarry.QuickQuarry;
import co.elberio.quickquarry.blockentities.MechanicalBreakerBlockEntity;
import co.elberio.quickquarry.blockentities.QuarryBlockEntity;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModLoader;

// The host's part: loads the mod through the stand-in's loader, then uses it as a player would.
public class Example {
    static ServerLevel level;
    static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        // Loads the mod with its game folder under target. It must come first, because LoadTest
        // expects the registry getters such as IRON_QUARRY_ITEM to throw before loading.
        ModLoader.load(Path.of("target", "example-game"));
        level = new ServerLevel();
        player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Player"));
        // Yaw 180 looks north, as in TestWorld. Standing south of the origin row makes the quarry
        // face south and the breaker face north.
        player.setPos(2.5, 10, 3.5);
        player.setRot(180, 0);
        level.addFreshEntity(player);
        Minecraft.getInstance().player = player;

        // Same four positions as QuarryTest's BOX: the first cells of a two-wide box under the
        // quarry, in the order the tests expect them dug. Position i gets blocks.get(i).
        var ground = List.of(new BlockPos(0, 9, 0), new BlockPos(1, 9, 0), new BlockPos(0, 8, 0), new BlockPos(1, 8, 0));
        var blocks = List.of(Blocks.STONE, Blocks.IRON_ORE, Blocks.OBSIDIAN, Blocks.DIRT);
        for (int i = 0; i < 4; i++)
            level.m_46597_(ground.get(i), blocks.get(i).m_49966_());
        // Clicking the top of (0, 9, 0) puts the quarry at (0, 10, 0), directly over the first
        // ground block.
        BlockPos quarryPos = place(QuickQuarry.IRON_QUARRY_ITEM.get(), ground.get(0));
        Screen screen = rightClick(quarryPos);
        // Widget 1 is the width box, as in QuarryTest. type empties it first, so the default 16
        // becomes 2 rather than 162.
        type(screen, 1, "2");
        type(screen, 2, "2");
        // A quarry starts switched off and digs nothing until On is clicked.
        click(screen, "On");
        var quarry = (QuarryBlockEntity) level.m_7702_(quarryPos);
        System.out.printf("Screen set width %d, height %d, depth %d, on %b%n", quarry.width, quarry.height, quarry.depth, quarry.enabled);
        BlockPos above = quarryPos.m_7494_();
        for (int tick = 1; tick <= 4; tick++) {
            // States are captured before the tick, so any ground position whose state changed can
            // be reported as the one lifted.
            var before = ground.stream().map(level::m_8055_).toList();
            level.tick();
            for (int i = 0; i < 4; i++)
                if (!before.get(i).equals(level.m_8055_(ground.get(i))))
                    System.out.printf("Tick %d: lifted %s from %s to %s%n", tick, level.m_8055_(above), ground.get(i), above);
            level.m_46953_(above, false, player); // taken away, so the quarry goes on
        }
        // QuarryTest expects the iron tier to pass obsidian over, so the obsidian is what should
        // be left here.
        ground.stream().filter(pos -> !level.m_46859_(pos)).forEach(pos -> System.out.println("Left in the box: " + level.m_8055_(pos) + " at " + pos));

        // Clicking the top of (4, 9, 0) puts the breaker at (4, 10, 0). With the player looking
        // north it faces north, so front is (4, 10, -1) and behind is (4, 10, 1).
        BlockPos breakerPos = place(QuickQuarry.MECHANICAL_BREAKER_ITEM.get(), new BlockPos(4, 9, 0));
        var breaker = (MechanicalBreakerBlockEntity) level.m_7702_(breakerPos);
        BlockPos front = breakerPos.relative(breaker.getFacing());
        BlockPos behind = breakerPos.relative(breaker.getFacing().m_122424_());
        level.m_46597_(front, Blocks.STONE.m_49966_());
        level.m_46597_(behind, Blocks.CHEST.m_49966_());
        player.getInventory().m_6836_(0, new ItemStack(Items.IRON_PICKAXE));
        rightClick(breakerPos);
        // Menu slot 28 stands for inventory slot 0, as BreakerTest's use of 28 and 29 shows. The
        // breaker's own slot is menu slot 0.
        player.f_36096_.m_7648_(player, 28);
        System.out.println("Shift-clicked into its slot: " + breaker.m_8020_(0) + "; stone at " + front + ", chest at " + behind);
        // Runs until m_46859_ holds for the front position. BreakerTest expects each printed stage
        // to rise and the last one to be -1, once the block is broken.
        for (int tick = 1; !level.m_46859_(front); tick++) {
            level.tick();
            System.out.printf("Tick %d: crack stage %d, in front %s%n", tick, level.getDestroyProgress(breaker.breakID), level.m_8055_(front));
        }
        // The chest behind receives the drop. BreakerTest shows that with no room behind, the drop
        // would be spilled in front instead.
        var chest = (Container) level.m_7702_(behind);
        for (int slot = 0; slot < chest.m_6643_(); slot++)
            if (!chest.m_8020_(slot).m_41619_())
                System.out.println("Chest slot " + slot + ": " + chest.m_8020_(slot));
        // BreakerTest expects each broken block to cost the pickaxe one point of damage.
        System.out.println("Pickaxe wear: " + breaker.m_8020_(0).getDamageValue() + " of " + breaker.m_8020_(0).getMaxDamage());
    }

    // Places the block in hand on top of the clicked one.
    static BlockPos place(Item item, BlockPos clicked) {
        // The item goes into the main hand first, so the placement context sees it as the player's
        // held stack.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        var context = new BlockPlaceContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, clicked));
        ((BlockItem) item).place(context);
        System.out.println("Placed " + level.m_8055_(context.getClickedPos()) + " at " + context.getClickedPos());
        return context.getClickedPos();
    }

    static Screen rightClick(BlockPos pos) {
        var state = level.m_8055_(pos);
        // Calls the block's use method directly, with a hit on its top face. The screen is then
        // read back from the shared Minecraft instance, so if nothing opened, the previous screen
        // comes back, or null, which fails at the print.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, pos));
        Screen screen = Minecraft.getInstance().screen;
        System.out.println("Right-clicked it: " + screen.getClass().getSimpleName() + " opened");
        return screen;
    }

    static void type(Screen screen, int widget, String text) {
        // Widget indexes follow the screen's widget order. Clicking one pixel inside the box's
        // corner focuses it, and backspacing until it is empty makes the typed text replace the
        // old value instead of adding to it.
        var box = (EditBox) screen.f_169369_.get(widget);
        screen.mouseClicked(box.getX() + 1, box.getY() + 1, 0);
        while (!box.getValue().isEmpty())
            screen.keyPressed(EditBox.KEY_BACKSPACE, 0, 0);
        for (char c : text.toCharArray())
            screen.charTyped(c, 0);
    }

    static void click(Screen screen, String label) {
        // Takes the first widget whose label text equals label, and get throws if none matches.
        // QuarryTest shows that a click on an inactive button is ignored.
        var button = screen.f_169369_.stream().map(AbstractWidget.class::cast).filter(w -> w.getMessage().getString().equals(label)).findFirst().get();
        screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
    }
}
