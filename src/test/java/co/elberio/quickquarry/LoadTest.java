/*
 * Checks what loading the mod registers and writes: the three quarry tiers and the breaker, with
 * their block items, block entity types and menu screens. It also checks a creative tab holding
 * only the mod's four items, and a default config file.
 */
package co.elberio.quickquarry;

import static org.junit.jupiter.api.Assertions.*;

import co.elberio.quickquarry.blocks.MechanicalBreakerBlock;
import co.elberio.quickquarry.blocks.QuarryBlock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingRegistersTheBlocksItemsTypesScreensAndTabAndWritesTheDefaultConfig() throws Exception {
        // Before any load the registry getter throws. This test therefore holds only if no
        // TestWorld has loaded the mod yet in this JVM, and the same goes for the config file
        // being written again below.
        assertThrows(NullPointerException.class, QuickQuarry.STONE_QUARRY::get);
        Path config = Path.of("target", "test-game", "config", "quickquarry-common.toml");
        // Deleting the config lets the final check prove that loading writes it with its defaults.
        Files.deleteIfExists(config);

        // Building a TestWorld is what loads the mod.
        new TestWorld();

        var blocks = List.of(QuickQuarry.STONE_QUARRY, QuickQuarry.IRON_QUARRY, QuickQuarry.ENDER_QUARRY);
        var items = List.of(QuickQuarry.STONE_QUARRY_ITEM, QuickQuarry.IRON_QUARRY_ITEM, QuickQuarry.ENDER_QUARRY_ITEM);
        for (int i = 0; i < 3; i++) {
            assertInstanceOf(QuarryBlock.class, blocks.get(i).get());
            assertSame(blocks.get(i).get(), ((BlockItem) items.get(i).get()).getBlock());
            // Each tier's block item places that very block, and the single quarry block entity
            // type accepts every tier's default state.
            assertTrue(QuickQuarry.QUARRY_BLOCK_ENTITY.get().isValid(blocks.get(i).get().m_49966_()));
        }
        assertInstanceOf(MechanicalBreakerBlock.class, QuickQuarry.MECHANICAL_BREAKER.get());
        assertSame(QuickQuarry.MECHANICAL_BREAKER.get(), ((BlockItem) QuickQuarry.MECHANICAL_BREAKER_ITEM.get()).getBlock());
        assertTrue(QuickQuarry.MECHANICAL_BREAKER_BLOCK_ENTITY.get().isValid(QuickQuarry.MECHANICAL_BREAKER.get().m_49966_()));
        assertFalse(QuickQuarry.QUARRY_BLOCK_ENTITY.get().isValid(QuickQuarry.MECHANICAL_BREAKER.get().m_49966_()));
        assertNotNull(MenuScreens.getConstructor(QuickQuarry.QUARRY_MENU.get()));
        assertNotNull(MenuScreens.getConstructor(QuickQuarry.MECHANICAL_BREAKER_MENU.get()));

        List<Item> ours = List.of(items.get(0).get(), items.get(1).get(), items.get(2).get(), QuickQuarry.MECHANICAL_BREAKER_ITEM.get());
        // f_256788_ must list exactly the three quarry items in tier order, then the breaker item,
        // and every other tab must stay empty.
        assertEquals(ours, CreativeModeTabs.f_256788_.getDisplayItems());
        for (var tab : CreativeModeTabs.allTabs())
            if (tab != CreativeModeTabs.f_256788_)
                assertTrue(tab.getDisplayItems().isEmpty(), tab.toString());

        // The default iron width of 16 is both written to the file and applied to the block.
        assertTrue(Files.readString(config).contains("ironMaxWidth = 16"));
        assertEquals(16, ((QuarryBlock) QuickQuarry.IRON_QUARRY.get()).maxWidth);
    }
}
