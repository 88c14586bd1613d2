/*
 * Tests the quarry, each on a fresh TestWorld. Placing it faces it toward the player and gives it
 * its tier's default box. While it is enabled, each tick lifts one block from the box into the
 * space above it, and the tier and the block's kind decide what it passes over. Settings reach it
 * only through its screen and ModifyQuarrySettings messages, which are checked against the menu
 * the player has open and the tier's limits. Settings also survive saving and the client update
 * packet.
 */
package co.elberio.quickquarry;

import static org.junit.jupiter.api.Assertions.*;

import co.elberio.quickquarry.blockentities.QuarryBlockEntity;
import co.elberio.quickquarry.blocks.QuarryBlock;
import co.elberio.quickquarry.message.ModifyQuarrySettings;

import io.netty.buffer.Unpooled;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;

/** The player stands south of the quarry at the origin's row, so it faces south and its box runs east, north and down. */
class QuarryTest {
    /**
     * POS sits on top of (0, 9, 0), the block that TestWorld.place clicks.
     */
    static final BlockPos POS = new BlockPos(0, 10, 0);
    /**
     * Lifted blocks are put at ABOVE. The quarry waits while ABOVE is taken, so tests empty it
     * between lifts.
     */
    static final BlockPos ABOVE = POS.m_7494_();
    // The first positions of a box two wide, one high, below the quarry.
    static final BlockPos[] BOX = {new BlockPos(0, 9, 0), new BlockPos(1, 9, 0), new BlockPos(0, 8, 0), new BlockPos(1, 8, 0)};

    final TestWorld world = new TestWorld();

    QuarryTest() throws Exception {
    }

    /**
     * Sets a box two wide, one high and three deep and switches it on, so a test controls which
     * cells hold blocks. box[i] goes to BOX[i], and cells not listed are left alone. item is an
     * Object because TestWorld.place takes one.
     */
    QuarryBlockEntity quarry(Object item, Block... box) {
        QuarryBlockEntity quarry = world.place(item, POS);
        quarry.width = 2;
        quarry.height = 1;
        quarry.depth = 3;
        quarry.enabled = true;
        for (int i = 0; i < box.length; i++)
            world.set(BOX[i], box[i]);
        return quarry;
    }

    @Test
    void placingFacesItTowardsThePlayerWithTheTiersBoxAndTheLevelTicksIt() {
        QuarryBlockEntity quarry = world.place(QuickQuarry.IRON_QUARRY_ITEM.get(), POS);
        // The player south of POS makes the quarry face SOUTH, and the iron tier starts at 16 by
        // 16 by 256.
        assertEquals(Direction.SOUTH, world.level.m_8055_(POS).m_61143_(QuarryBlock.FACING));
        assertEquals(16, quarry.width);
        assertEquals(16, quarry.height);
        assertEquals(256, quarry.depth);
        world.set(BOX[0], Blocks.STONE);
        world.tick(1);
        // A tick while the quarry is off lifts nothing. After enabling, the next tick lifts the
        // stone.
        assertTrue(world.level.m_46859_(ABOVE), "a quarry starts switched off");
        quarry.enabled = true;
        world.tick(1);
        assertEquals(Blocks.STONE, world.level.m_8055_(ABOVE).m_60734_());
    }

    @Test
    void itLiftsTheFirstBlockThenTheNextAndWaitsWhileTheSpaceAboveIsTaken() {
        quarry(QuickQuarry.IRON_QUARRY_ITEM.get(), Blocks.STONE, Blocks.DIRT);
        // The first tick lifts the stone. The next three ticks lift nothing, because ABOVE still
        // holds the stone and the dirt stays at BOX[1]. Once ABOVE is set to f_50016_, one tick
        // brings the dirt up.
        world.tick(1);
        assertEquals(Blocks.STONE, world.level.m_8055_(ABOVE).m_60734_());
        assertTrue(world.level.m_46859_(BOX[0]));
        world.tick(3);
        assertEquals(Blocks.DIRT, world.level.m_8055_(BOX[1]).m_60734_());
        world.set(ABOVE, Blocks.f_50016_);
        world.tick(1);
        assertEquals(Blocks.DIRT, world.level.m_8055_(ABOVE).m_60734_());
    }

    @Test
    void roundRobinGoesOnFromTheNextPositionWhileScanningStartsOver() {
        // Each pass places a new quarry at POS. Clearing ABOVE and POS at the end of the loop lets
        // the second pass place again.
        for (boolean roundRobin : new boolean[] {true, false}) {
            QuarryBlockEntity quarry = quarry(QuickQuarry.IRON_QUARRY_ITEM.get(), Blocks.STONE, Blocks.DIRT);
            quarry.isRoundRobin = roundRobin;
            world.tick(1);
            world.set(ABOVE, Blocks.f_50016_);
            // BOX[0] is refilled after its stone is lifted. Round-robin goes on from BOX[1] and
            // lifts the dirt, while plain scanning starts over at BOX[0] and lifts the iron ore.
            world.set(BOX[0], Blocks.IRON_ORE);
            world.tick(1);
            assertEquals(roundRobin ? Blocks.DIRT : Blocks.IRON_ORE, world.level.m_8055_(ABOVE).m_60734_());
            world.set(ABOVE, Blocks.f_50016_);
            world.set(POS, Blocks.f_50016_);
        }
    }

    @Test
    void pointedForwardsItDigsBehindInsteadOfDown() {
        QuarryBlockEntity quarry = quarry(QuickQuarry.IRON_QUARRY_ITEM.get(), Blocks.STONE);
        // The quarry faces south, so its back is north. Pointed forwards, it takes the dirt at (0,
        // 10, -1) and leaves the stone below untouched.
        quarry.pointedForwards = true;
        world.set(POS.relative(Direction.NORTH), Blocks.DIRT);
        world.tick(1);
        assertEquals(Blocks.DIRT, world.level.m_8055_(ABOVE).m_60734_());
        assertEquals(Blocks.STONE, world.level.m_8055_(BOX[0]).m_60734_());
    }

    @Test
    void obsidianIsPastTheIronTierButNotTheEnderOne() {
        quarry(QuickQuarry.IRON_QUARRY_ITEM.get(), Blocks.OBSIDIAN, Blocks.DIAMOND_ORE);
        // Within one tick the iron quarry passes the obsidian at BOX[0] over and lifts the diamond
        // ore at BOX[1]. The ender quarry, placed after ABOVE and POS are cleared, lifts the
        // obsidian.
        world.tick(1);
        assertEquals(Blocks.DIAMOND_ORE, world.level.m_8055_(ABOVE).m_60734_());
        assertEquals(Blocks.OBSIDIAN, world.level.m_8055_(BOX[0]).m_60734_());

        world.set(ABOVE, Blocks.f_50016_);
        world.set(POS, Blocks.f_50016_);
        quarry(QuickQuarry.ENDER_QUARRY_ITEM.get(), Blocks.OBSIDIAN);
        world.tick(1);
        assertEquals(Blocks.OBSIDIAN, world.level.m_8055_(ABOVE).m_60734_());
    }

    @Test
    void waterBedrockAndBlocksWithABlockEntityArePassedOver() {
        quarry(QuickQuarry.IRON_QUARRY_ITEM.get(), Blocks.WATER, Blocks.CHEST, Blocks.BEDROCK, Blocks.STONE);
        // All three skipped cells are passed within one tick, and the stone at BOX[3] is the block
        // lifted. Each skipped block stays where it is, and the chest keeps its block entity.
        world.tick(1);
        assertEquals(Blocks.STONE, world.level.m_8055_(ABOVE).m_60734_());
        assertEquals(Blocks.WATER, world.level.m_8055_(BOX[0]).m_60734_());
        assertNotNull(world.level.m_7702_(BOX[1]));
        assertEquals(Blocks.BEDROCK, world.level.m_8055_(BOX[2]).m_60734_());
    }

    /**
     * Finds the first widget whose message text equals label, and get throws if none matches.
     */
    static AbstractWidget widget(Screen screen, String label) {
        return screen.f_169369_.stream().map(AbstractWidget.class::cast).filter(w -> w.getMessage().getString().equals(label)).findFirst().get();
    }

    /**
     * Renders the screen into a fresh GuiGraphics and returns the color recorded for the first
     * draw of exactly text. It throws if that text was not drawn.
     */
    static int colorOf(Screen screen, String text) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(d -> d.what().equals(text)).findFirst().get().color();
    }

    @Test
    void typingAWidthInTheScreenSetsItOnTheServerAndABadOneTurnsTheBoxRed() {
        QuarryBlockEntity quarry = world.place(QuickQuarry.IRON_QUARRY_ITEM.get(), POS);
        Screen screen = world.rightClick(POS);
        assertTrue(colorOf(screen, "block.quickquarry.iron_quarry") > 0, "the title is drawn");
        // Widget 1 is the width box. Two backspaces clear the default 16, and typing 5 sets width
        // 5 on the quarry at once, with no confirm step.
        EditBox width = (EditBox) screen.f_169369_.get(1);
        TestWorld.click(screen, width);
        screen.keyPressed(EditBox.KEY_BACKSPACE, 0, 0);
        screen.keyPressed(EditBox.KEY_BACKSPACE, 0, 0);
        screen.charTyped('5', 0);
        assertEquals(5, quarry.width);
        assertNotEquals(0xFF0000, colorOf(screen, "5"));

        // 5x does not parse and 17 is over the iron limit of 16, so both turn the text red
        // (0xFF0000), and the quarry keeps 5.
        screen.charTyped('x', 0);
        assertEquals(0xFF0000, colorOf(screen, "5x"));
        width.m_94144_("17");
        assertEquals(0xFF0000, colorOf(screen, "17"));
        assertEquals(5, quarry.width);
    }

    @Test
    void clickingOnEnablesTheQuarryAndAnInactiveButtonIgnoresTheClick() {
        QuarryBlockEntity quarry = world.place(QuickQuarry.IRON_QUARRY_ITEM.get(), POS);
        Screen screen = world.rightClick(POS);
        // 7 works as a marker: clicking On resets scanIndex to 0, so a value still at 7 shows no
        // setting reached the quarry.
        quarry.scanIndex = 7;
        int widgets = screen.f_169369_.size();
        // Off is inactive while the quarry is off, so the click returns false and sends nothing.
        assertFalse(TestWorld.click(screen, widget(screen, "Off")));
        assertEquals(7, quarry.scanIndex, "no setting was sent");
        assertTrue(TestWorld.click(screen, widget(screen, "On")));
        assertTrue(quarry.enabled);
        assertEquals(0, quarry.scanIndex);
        // The widget count is unchanged after the click, so the rebuild replaces the old widgets
        // instead of adding a second set.
        assertEquals(widgets, screen.f_169369_.size(), "the click rebuilds one set of widgets");
    }

    @Test
    void aMessageForAQuarryOtherThanTheOpenMenusIsDropped() {
        QuarryBlockEntity open = world.place(QuickQuarry.IRON_QUARRY_ITEM.get(), POS);
        QuarryBlockEntity other = world.place(QuickQuarry.IRON_QUARRY_ITEM.get(), new BlockPos(3, 10, 0));
        // Only POS's menu is open, so the message for the quarry at (3, 10, 0) is dropped. A
        // message for the open quarry applies, and 17 is refused as past the limit of 16.
        world.rightClick(POS);
        other.sendSetSettingsPacket(ModifyQuarrySettings.Setting.WIDTH, 3);
        assertEquals(16, other.width);
        open.sendSetSettingsPacket(ModifyQuarrySettings.Setting.WIDTH, 3);
        assertEquals(3, open.width);
        open.sendSetSettingsPacket(ModifyQuarrySettings.Setting.WIDTH, 17);
        assertEquals(3, open.width, "out of bounds");
    }

    @Test
    void anUnknownSettingOrdinalDecodesToNullAndIsDropped() {
        QuarryBlockEntity quarry = world.place(QuickQuarry.IRON_QUARRY_ITEM.get(), POS);
        world.rightClick(POS);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Fields are written in the order decode reads them: setting ordinal, value, position. An
        // ordinal equal to values().length is one past the last constant, so it decodes to a null
        // setting, and handling the message changes nothing.
        buf.writeInt(ModifyQuarrySettings.Setting.values().length).writeInt(2).m_130064_(POS);
        ModifyQuarrySettings message = ModifyQuarrySettings.decode(buf);
        assertNull(message.setting);
        ModifyQuarrySettings.handle(message, () -> new NetworkEvent.Context(world.player));
        assertEquals(16, quarry.width);
    }

    @Test
    void aSavedQuarryLoadsWithEverySettingAndItsUpdatePacketCarriesThemToAClientCopy() {
        QuarryBlockEntity quarry = world.place(QuickQuarry.ENDER_QUARRY_ITEM.get(), POS);
        // Width, height and depth all differ from each other and from the tier's box defaults, so
        // a dropped or swapped field would show in the checks.
        quarry.height = 3;
        quarry.width = 4;
        quarry.depth = 5;
        quarry.pointedForwards = quarry.isRoundRobin = quarry.enabled = true;
        quarry.scanIndex = 6;
        CompoundTag tag = new CompoundTag();
        quarry.m_183515_(tag);
        // loaded reads the saved tag, and client takes the tag carried in the update packet. Both
        // must end up with every field.
        QuarryBlockEntity loaded = new QuarryBlockEntity(POS, quarry.m_58900_());
        loaded.m_142466_(tag);
        QuarryBlockEntity client = new QuarryBlockEntity(POS, quarry.m_58900_());
        client.handleUpdateTag(((ClientboundBlockEntityDataPacket) quarry.m_58483_()).getTag());
        for (QuarryBlockEntity copy : new QuarryBlockEntity[] {loaded, client}) {
            assertEquals(3, copy.height);
            assertEquals(4, copy.width);
            assertEquals(5, copy.depth);
            assertTrue(copy.pointedForwards && copy.isRoundRobin && copy.enabled);
            assertEquals(6, copy.scanIndex);
        }
    }
}
