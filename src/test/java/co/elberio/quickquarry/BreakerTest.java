/*
 * Tests the mechanical breaker, each on a fresh TestWorld. The tests cover placement facing the
 * way the player looks, a tool in its one slot breaking or striking what is in front, and drops
 * going into a container behind or spilling in front. They also cover the slot, shift-click and
 * side rules that limit what may enter. Each test builds its state through the breaker helper,
 * ticks a set number of times, then checks block states, item entities, the chest and the tool's
 * damage.
 */
package co.elberio.quickquarry;

import static org.junit.jupiter.api.Assertions.*;

import co.elberio.quickquarry.blockentities.MechanicalBreakerBlockEntity;
import co.elberio.quickquarry.blocks.MechanicalBreakerBlock;
import co.elberio.quickquarry.menu.MechanicalBreakerMenu;
import co.elberio.quickquarry.screen.MechanicalBreakerScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The player stands south of the breaker, looking north, so it faces north: the front is north, the back south. */
class BreakerTest {
    /**
     * The breaker faces north, so FRONT is (0, 10, -1) and BACK is (0, 10, 1).
     */
    static final BlockPos POS = new BlockPos(0, 10, 0);
    static final BlockPos FRONT = POS.relative(Direction.NORTH);
    static final BlockPos BACK = POS.relative(Direction.SOUTH);

    /**
     * A new world for each test instance, so blocks and entities never carry over between tests.
     * The mod itself loads only once per JVM.
     */
    final TestWorld world = new TestWorld();

    BreakerTest() throws Exception {
    }

    /**
     * Places the breaker at POS, puts tool into its slot 0 and sets the front block. The back is
     * left alone, so each test chooses whether a chest is there.
     */
    MechanicalBreakerBlockEntity breaker(ItemStack tool, Block front) {
        MechanicalBreakerBlockEntity breaker = world.place(QuickQuarry.MECHANICAL_BREAKER_ITEM.get(), POS);
        breaker.m_6836_(0, tool);
        world.set(FRONT, front);
        return breaker;
    }

    @Test
    void placingFacesItTheWayThePlayerLooks() {
        // Pitch -80 looks steeply up, so the first breaker faces UP. Yaw 90 then looks west, and
        // the second breaker, at FRONT, faces WEST.
        world.player.setRot(180, -80);
        world.place(QuickQuarry.MECHANICAL_BREAKER_ITEM.get(), POS);
        assertEquals(Direction.UP, world.level.m_8055_(POS).m_61143_(MechanicalBreakerBlock.FACING));
        world.player.setRot(90, 10);
        world.place(QuickQuarry.MECHANICAL_BREAKER_ITEM.get(), FRONT);
        assertEquals(Direction.WEST, world.level.m_8055_(FRONT).m_61143_(MechanicalBreakerBlock.FACING));
    }

    @Test
    void aPickaxeBreaksTheStoneInFrontInAFewTicksIntoTheChestBehind() {
        MechanicalBreakerBlockEntity breaker = breaker(new ItemStack(Items.IRON_PICKAXE), Blocks.STONE);
        world.set(BACK, Blocks.CHEST);
        List<Integer> stages = new ArrayList<>();
        // Records one stage per tick. The loop stops when the front is cleared, or after 20 ticks,
        // so a breaker that never finishes still ends it.
        while (!world.level.m_46859_(FRONT) && stages.size() < 20) {
            world.tick(1);
            stages.add(world.level.getDestroyProgress(breaker.breakID));
        }
        // Breaking must take 4 to 19 ticks, each stage above the one before. The last stage is -1,
        // the value once the block is gone, which is why it is left out of the rising check.
        assertTrue(stages.size() > 3 && stages.size() < 20, stages.toString());
        for (int i = 1; i < stages.size() - 1; i++)
            assertTrue(stages.get(i) > stages.get(i - 1), stages.toString());
        assertEquals(-1, stages.get(stages.size() - 1));
        assertEquals(Blocks.STONE.asItem(), ((Container) world.level.m_7702_(BACK)).m_8020_(0).getItem());
        assertEquals(1, breaker.m_8020_(0).getDamageValue());
    }

    @Test
    void withoutAContainerBehindOrWithAFullOneTheDropIsSpilledWhereTheBlockWas() {
        breaker(new ItemStack(Items.IRON_PICKAXE), Blocks.STONE);
        // With no chest behind, 10 ticks leave the stone lying as one item entity at FRONT.
        world.tick(10);
        assertEquals(Blocks.STONE.asItem(), world.itemsAt(FRONT).get(0).getItem());

        world.set(BACK, Blocks.CHEST);
        Container chest = (Container) world.level.m_7702_(BACK);
        // Every chest slot gets 64 stone, so there is no room and the next drop also spills. The
        // count of 2 includes the item left from the first break.
        for (int slot = 0; slot < chest.m_6643_(); slot++)
            chest.m_6836_(slot, new ItemStack(Blocks.STONE, 64));
        world.set(FRONT, Blocks.STONE);
        world.tick(10);
        assertEquals(2, world.itemsAt(FRONT).size());
    }

    @Test
    void obsidianAndBedrockStayAndAPickaxeAtItsLastDurabilityBreaks() {
        MechanicalBreakerBlockEntity breaker = breaker(new ItemStack(Items.IRON_PICKAXE), Blocks.OBSIDIAN);
        // Neither obsidian nor bedrock breaks in 50 ticks. A damage value of 0 afterwards shows
        // that failed attempts cost no wear.
        world.tick(50);
        assertEquals(Blocks.OBSIDIAN, world.level.m_8055_(FRONT).m_60734_());
        world.set(FRONT, Blocks.BEDROCK);
        world.tick(50);
        assertEquals(Blocks.BEDROCK, world.level.m_8055_(FRONT).m_60734_());
        assertEquals(0, breaker.m_8020_(0).getDamageValue());

        // Damage is set one below the maximum, so the next break reaches it, and the slot's stack
        // is expected to report m_41619_.
        breaker.m_8020_(0).setDamageValue(Items.IRON_PICKAXE.getMaxDamage() - 1);
        world.set(FRONT, Blocks.STONE);
        world.tick(10);
        assertTrue(world.level.m_46859_(FRONT));
        assertTrue(breaker.m_8020_(0).m_41619_());
    }

    @Test
    void aSwordStabsALivingEntityInFrontForItsDamageEachCooldownAndWears() {
        MechanicalBreakerBlockEntity breaker = breaker(new ItemStack(Items.IRON_SWORD), Blocks.f_50016_);
        LivingEntity victim = new LivingEntity(world.level) {
        };
        // (0.5, 10, -0.5) lies inside the FRONT block space.
        victim.setPos(0.5, 10, -0.5);
        world.level.addFreshEntity(victim);
        // Four ticks do no harm. The hit lands on the fifth tick, taking health from 20 to 14, and
        // the next five ticks bring one more hit, to 8. So hits come every five ticks, each
        // costing the sword one point, 2 in all.
        world.tick(4);
        assertEquals(20f, victim.getHealth());
        world.tick(1);
        assertEquals(14f, victim.getHealth(), "1 for the hand and 5 for an iron sword");
        world.tick(5);
        assertEquals(8f, victim.getHealth());
        assertEquals(2, breaker.m_8020_(0).getDamageValue());
    }

    @Test
    void theSlotTakesToolsOnlyShiftClickMovesThemAndTheSidedRulesRefuseFrontAndBack() {
        MechanicalBreakerBlockEntity breaker = breaker(ItemStack.f_41583_, Blocks.f_50016_);
        assertInstanceOf(MechanicalBreakerScreen.class, world.rightClick(POS));
        GuiGraphics graphics = new GuiGraphics();
        // Renders a fresh screen, whose second drawn entry is expected to be the breaker's
        // background texture.
        world.rightClick(POS).m_88315_(graphics, 0, 0, 0);
        assertEquals("quickquarry:textures/gui/container/breaker.png", graphics.drawn.get(1).what());
        // The right-click set the player's open menu. Menu slot 0 is the breaker's, slot 28 shows
        // inventory slot 0 and slot 29 shows inventory slot 1.
        var menu = (MechanicalBreakerMenu) world.player.f_36096_;
        var inventory = world.player.getInventory();

        inventory.m_6836_(0, new ItemStack(Blocks.STONE));
        // Stone is not a tool, so the shift-click leaves the breaker empty, and slot 0 refuses it.
        menu.m_7648_(world.player, 28);
        assertTrue(breaker.m_7983_());
        assertFalse(menu.f_38839_.get(0).m_5857_(inventory.m_8020_(0)));

        inventory.m_6836_(1, new ItemStack(Items.IRON_PICKAXE));
        menu.m_7648_(world.player, 29);
        assertEquals(Items.IRON_PICKAXE, breaker.m_8020_(0).getItem());
        assertTrue(inventory.m_8020_(1).m_41619_());
        // Shift-clicking menu slot 0 returns the moved stack. It lands in inventory slot 8 even
        // though slot 1 is empty, so the move fills the hotbar from its end.
        assertEquals(Items.IRON_PICKAXE, menu.m_7648_(world.player, 0).getItem());
        assertTrue(breaker.m_7983_());
        assertEquals(Items.IRON_PICKAXE, inventory.m_8020_(8).getItem(), "moved out to the end of the hotbar");

        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        // North and south are the front and back of a north-facing breaker, and neither exposes
        // slots nor accepts a tool. East exposes slot 0, and up takes a tool but not stone.
        for (Direction side : new Direction[] {Direction.NORTH, Direction.SOUTH}) {
            assertEquals(0, breaker.m_7071_(side).length);
            assertFalse(breaker.m_7155_(0, pickaxe, side));
        }
        assertArrayEquals(new int[] {0}, breaker.m_7071_(Direction.EAST));
        assertTrue(breaker.m_7155_(0, pickaxe, Direction.UP));
        assertFalse(breaker.m_7155_(0, new ItemStack(Blocks.STONE), Direction.UP));
    }

    @Test
    void theToolSurvivesSaveAndLoadAndBreakingTheBreakerDropsIt() {
        MechanicalBreakerBlockEntity breaker = breaker(new ItemStack(Items.IRON_PICKAXE), Blocks.f_50016_);
        // The damage of 9 checks that the stack's damage is saved along with the item.
        breaker.m_8020_(0).setDamageValue(9);
        CompoundTag tag = new CompoundTag();
        breaker.m_183515_(tag);
        // A new entity with the same state stands in for a reload. It reads the tag that m_183515_
        // wrote.
        MechanicalBreakerBlockEntity loaded = new MechanicalBreakerBlockEntity(POS, breaker.m_58900_());
        loaded.m_142466_(tag);
        assertEquals(Items.IRON_PICKAXE, loaded.m_8020_(0).getItem());
        assertEquals(9, loaded.m_8020_(0).getDamageValue());

        // Removing the breaker block is expected to drop its stored tool as an item entity at POS.
        world.level.m_46953_(POS, false, world.player);
        assertEquals(Items.IRON_PICKAXE, world.itemsAt(POS).get(0).getItem());
    }
}
