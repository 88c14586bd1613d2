/*
 * Reads quarry limits for each tier from a Forge common config and pushes them onto the three
 * quarry blocks. Static initialisation declares twelve ranged integer entries on one builder, then
 * builds the spec that QuickQuarry registers. When the config loads, onLoad copies each entry into
 * the public static ints. It then writes the same numbers into the maxHeight, maxWidth, maxDepth
 * and maxHarvestLevel fields of the stone, iron and ender QuarryBlock instances.
 */
package co.elberio.quickquarry;

import co.elberio.quickquarry.blocks.QuarryBlock;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Listens on the mod bus, because that is where ModConfigEvent is posted; on the game bus onLoad
 * would never run.
 */
@Mod.EventBusSubscriber(modid = QuickQuarry.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    /**
     * Every define call below appends to this one builder, so SPEC must be built after the last
     * entry. Static fields initialise from top to bottom, which keeps that order.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Each entry takes its key name, then a default, then an inclusive minimum and maximum. Stone
     * defaults to a 1 by 1 footprint, 64 deep, with harvest level 1.
     */
    private static final ForgeConfigSpec.IntValue STONE_MAX_HEIGHT = BUILDER.comment("The maximum height of the stone quarry")
            .defineInRange("stoneMaxHeight", 1, 1, 1024);
    private static final ForgeConfigSpec.IntValue STONE_MAX_WIDTH = BUILDER.comment("The maximum width of the stone quarry")
            .defineInRange("stoneMaxWidth", 1, 1, 1024);
    private static final ForgeConfigSpec.IntValue STONE_MAX_DEPTH = BUILDER.comment("The maximum depth of the stone quarry")
            .defineInRange("stoneMaxDepth", 64, 1, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.IntValue STONE_MAX_HARVEST_LEVEL = BUILDER.comment("The maximum harvest level of the stone quarry")
            .defineInRange("stoneMaxHarvestLevel", 1, 1, Integer.MAX_VALUE);

    private static final ForgeConfigSpec.IntValue IRON_MAX_HEIGHT = BUILDER.comment("The maximum height of the iron quarry")
            .defineInRange("ironMaxHeight", 16, 1, 1024);
    private static final ForgeConfigSpec.IntValue IRON_MAX_WIDTH = BUILDER.comment("The maximum width of the iron quarry")
            .defineInRange("ironMaxWidth", 16, 1, 1024);
    private static final ForgeConfigSpec.IntValue IRON_MAX_DEPTH = BUILDER.comment("The maximum depth of the iron quarry")
            .defineInRange("ironMaxDepth", 256, 1, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.IntValue IRON_MAX_HARVEST_LEVEL = BUILDER.comment("The maximum harvest level of the iron quarry")
            .defineInRange("ironMaxHarvestLevel", 2, 1, Integer.MAX_VALUE);

    private static final ForgeConfigSpec.IntValue ENDER_MAX_HEIGHT = BUILDER.comment("The maximum height of the ender quarry")
            .defineInRange("enderMaxHeight", 64, 1, 1024);
    private static final ForgeConfigSpec.IntValue ENDER_MAX_WIDTH = BUILDER.comment("The maximum width of the ender quarry")
            .defineInRange("enderMaxWidth", 64, 1, 1024);
    /**
     * Once the config loads, these ender defaults of 64 wide and 64 high replace the 16 by 16 that
     * QuickQuarry passes to this block's builder methods.
     */
    private static final ForgeConfigSpec.IntValue ENDER_MAX_DEPTH = BUILDER.comment("The maximum depth of the ender quarry")
            .defineInRange("enderMaxDepth", 8192, 1, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.IntValue ENDER_MAX_HARVEST_LEVEL = BUILDER.comment("The maximum harvest level of the ender quarry")
            .defineInRange("enderMaxHarvestLevel", 4, 1, Integer.MAX_VALUE);


    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These copies of the config values are written only by onLoad, so they hold 0 until the first
     * config event.
     */
    public static int stoneMaxHeight;
    public static int stoneMaxWidth;
    public static int stoneMaxDepth;
    public static int stoneMaxHarvestLevel;

    public static int ironMaxHeight;
    public static int ironMaxWidth;
    public static int ironMaxDepth;
    public static int ironMaxHarvestLevel;

    public static int enderMaxHeight;
    public static int enderMaxWidth;
    public static int enderMaxDepth;
    public static int enderMaxHarvestLevel;

    /**
     * Subscribing to the base ModConfigEvent catches both loading and reloading, so every reload
     * pushes fresh values. The event's config is not checked, so any config event of this mod
     * reruns the copy.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        // All values are read first, so the static fields hold the full new set before any block
        // is touched. The blocks are then reached through RegistryObject.get(), which throws if
        // the block registry is not yet filled, so this event must fire after registration. The
        // casts require all three registered blocks to be QuarryBlock instances.
        stoneMaxHeight = STONE_MAX_HEIGHT.get();
        stoneMaxWidth = STONE_MAX_WIDTH.get();
        stoneMaxDepth = STONE_MAX_DEPTH.get();
        stoneMaxHarvestLevel = STONE_MAX_HARVEST_LEVEL.get();

        ironMaxHeight = IRON_MAX_HEIGHT.get();
        ironMaxWidth = IRON_MAX_WIDTH.get();
        ironMaxDepth = IRON_MAX_DEPTH.get();
        ironMaxHarvestLevel = IRON_MAX_HARVEST_LEVEL.get();

        enderMaxHeight = ENDER_MAX_HEIGHT.get();
        enderMaxWidth = ENDER_MAX_WIDTH.get();
        enderMaxDepth = ENDER_MAX_DEPTH.get();
        enderMaxHarvestLevel = ENDER_MAX_HARVEST_LEVEL.get();


        ((QuarryBlock) QuickQuarry.STONE_QUARRY.get()).maxHeight = stoneMaxHeight;
        ((QuarryBlock) QuickQuarry.STONE_QUARRY.get()).maxWidth = stoneMaxWidth;
        ((QuarryBlock) QuickQuarry.STONE_QUARRY.get()).maxDepth = stoneMaxDepth;
        ((QuarryBlock) QuickQuarry.STONE_QUARRY.get()).maxHarvestLevel = stoneMaxHarvestLevel;

        ((QuarryBlock) QuickQuarry.IRON_QUARRY.get()).maxHeight = ironMaxHeight;
        ((QuarryBlock) QuickQuarry.IRON_QUARRY.get()).maxWidth = ironMaxWidth;
        ((QuarryBlock) QuickQuarry.IRON_QUARRY.get()).maxDepth = ironMaxDepth;
        ((QuarryBlock) QuickQuarry.IRON_QUARRY.get()).maxHarvestLevel = ironMaxHarvestLevel;

        ((QuarryBlock) QuickQuarry.ENDER_QUARRY.get()).maxHeight = enderMaxHeight;
        ((QuarryBlock) QuickQuarry.ENDER_QUARRY.get()).maxWidth = enderMaxWidth;
        ((QuarryBlock) QuickQuarry.ENDER_QUARRY.get()).maxDepth = enderMaxDepth;
        ((QuarryBlock) QuickQuarry.ENDER_QUARRY.get()).maxHarvestLevel = enderMaxHarvestLevel;
    }
}
