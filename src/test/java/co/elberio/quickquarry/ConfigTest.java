/*
 * Checks the mod's common config. Values in the TOML file set the quarry limits, a missing or
 * out-of-range key gives the default, and an edit followed by reloadConfigs changes the block
 * already loaded.
 */
package co.elberio.quickquarry;

import static org.junit.jupiter.api.Assertions.*;

import co.elberio.quickquarry.blocks.QuarryBlock;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void theFileSetsTheLimitsAnOutOfRangeValueTakesItsDefaultAndAReloadAppliesAnEdit() throws Exception {
        Path config = Path.of("target", "config-test-game", "config", "quickquarry-common.toml");
        Files.createDirectories(config.getParent());
        // enderMaxDepth = 0 is out of range and falls back to 8192. enderMaxWidth is absent, so it
        // stays at 64.
        Files.writeString(config, "ironMaxWidth = 5\nenderMaxDepth = 0\n");

        ModLoader.load(config.getParent().getParent());
        var iron = (QuarryBlock) QuickQuarry.IRON_QUARRY.get();
        assertEquals(5, iron.maxWidth);
        assertEquals(8192, ((QuarryBlock) QuickQuarry.ENDER_QUARRY.get()).maxDepth);
        assertEquals(64, ((QuarryBlock) QuickQuarry.ENDER_QUARRY.get()).maxWidth);

        Files.writeString(config, Files.readString(config).replace("ironMaxWidth = 5", "ironMaxWidth = 7"));
        ModLoader.reloadConfigs();
        // The block object read before the reload now reports 7.
        assertEquals(7, iron.maxWidth);
    }
}
