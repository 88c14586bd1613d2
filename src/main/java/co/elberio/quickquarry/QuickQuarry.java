/*
 * Serves as the mod's entry point, declaring every block, item, block entity type and menu type
 * through deferred registers, opening a network channel, and wiring up the config and creative tab
 * listeners. Static fields hold registry suppliers rather than objects. The constructor attaches
 * each register to the mod event bus, and the suppliers run later during registration, where items
 * and block entity types call get() on blocks that are already registered. The quarry limits set
 * here are later overwritten by Config.onLoad. A client-only nested class binds a screen to each
 * of the two menu types.
 */
package co.elberio.quickquarry;

import co.elberio.quickquarry.blockentities.MechanicalBreakerBlockEntity;
import co.elberio.quickquarry.blockentities.QuarryBlockEntity;
import co.elberio.quickquarry.blocks.MechanicalBreakerBlock;
import co.elberio.quickquarry.blocks.QuarryBlock;
import co.elberio.quickquarry.menu.MechanicalBreakerMenu;
import co.elberio.quickquarry.menu.QuickQuarryMenu;
import co.elberio.quickquarry.message.ModifyQuarrySettings;
import co.elberio.quickquarry.screen.MechanicalBreakerScreen;
import co.elberio.quickquarry.screen.QuickQuarryScreen;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(QuickQuarry.MODID)
public class QuickQuarry
{
    /**
     * Serves as the namespace for every register, the network channel id and the config event
     * subscriber.
     */
    public static final String MODID = "quickquarry";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);


    /**
     * Built without any builder calls, so its limits come only from QuarryBlock itself until
     * Config.onLoad overwrites them.
     */
    public static final RegistryObject<Block> STONE_QUARRY = BLOCKS.register("stone_quarry", () -> new QuarryBlock());
    /**
     * The item supplier calls STONE_QUARRY.get(), which works because Forge fills the block
     * registry before the item registry.
     */
    public static final RegistryObject<Item> STONE_QUARRY_ITEM = ITEMS.register("stone_quarry", () -> new BlockItem(STONE_QUARRY.get(), new Item.Properties()));

    public static final RegistryObject<Block> IRON_QUARRY = BLOCKS.register("iron_quarry", () -> new QuarryBlock().withMaxHarvestLevel(2).withMaxHeight(16).withMaxWidth(16).withMaxDepth(256));
    public static final RegistryObject<Item> IRON_QUARRY_ITEM = ITEMS.register("iron_quarry", () -> new BlockItem(IRON_QUARRY.get(), new Item.Properties()));

    /**
     * Harvest level 4 and depth 8192 match the config defaults, but height and width of 16 differ
     * from the config default of 64, so they change on the first config load.
     */
    public static final RegistryObject<Block> ENDER_QUARRY = BLOCKS.register("ender_quarry", () -> new QuarryBlock().withMaxHarvestLevel(4).withMaxHeight(16).withMaxWidth(16).withMaxDepth(8192));
    public static final RegistryObject<Item> ENDER_QUARRY_ITEM = ITEMS.register("ender_quarry", () -> new BlockItem(ENDER_QUARRY.get(), new Item.Properties()));


    public static final RegistryObject<Block> MECHANICAL_BREAKER = BLOCKS.register("mechanical_breaker", () -> new MechanicalBreakerBlock());
    public static final RegistryObject<Item> MECHANICAL_BREAKER_ITEM = ITEMS.register("mechanical_breaker", () -> new BlockItem(MECHANICAL_BREAKER.get(), new Item.Properties()));

    /**
     * One block entity type is shared by all three quarry blocks, so any new quarry tier has to be
     * listed here as well.
     */
    public static final RegistryObject<BlockEntityType<QuarryBlockEntity>> QUARRY_BLOCK_ENTITY = BLOCK_ENTITIES.register("quarry_block_entity", () -> BlockEntityType.Builder.m_155273_(QuarryBlockEntity::new, STONE_QUARRY.get(), IRON_QUARRY.get(), ENDER_QUARRY.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<MechanicalBreakerBlockEntity>> MECHANICAL_BREAKER_BLOCK_ENTITY = BLOCK_ENTITIES.register("mechanical_breaker_block_entity", () -> BlockEntityType.Builder.m_155273_(MechanicalBreakerBlockEntity::new, MECHANICAL_BREAKER.get()).m_58966_(null));

    /**
     * The quarry menu is built through a nested factory class, whereas the breaker menu below uses
     * its constructor reference directly.
     */
    public static final RegistryObject<MenuType<QuickQuarryMenu>> QUARRY_MENU = MENUS.register(
            "quarry_menu", () -> new MenuType<>(new QuickQuarryMenu.MenuFactory(), FeatureFlags.f_244332_)
    );

    public static final RegistryObject<MenuType<MechanicalBreakerMenu>> MECHANICAL_BREAKER_MENU = MENUS.register(
            "mechanical_breaker_menu", () -> new MenuType<>(MechanicalBreakerMenu::new, FeatureFlags.f_244332_)
    );


    /**
     * The channel supplies this string, and both predicates accept only an exact match from the
     * other side. A peer announcing "2" is refused in either direction.
     */
    public static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(MODID, "main"), () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    public QuickQuarry()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);

        // Registers this instance on the game bus so that its instance methods marked with
        // @SubscribeEvent, such as onServerStarting, receive events.
        MinecraftForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::addCreative);

        // The post-increment gives ModifyQuarrySettings id 0 and each later message the next id.
        // Both sides must register messages in the same order for the ids to agree.
        int messageNumber = 0;
        CHANNEL.registerMessage(messageNumber++, ModifyQuarrySettings.class, ModifyQuarrySettings::encode, ModifyQuarrySettings::decode, ModifyQuarrySettings::handle);

        // Registering the spec as COMMON makes Forge load it on both client and server, which
        // later posts the ModConfigEvent that Config.onLoad handles.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        // Only the one tab identified by this key receives the four blocks; every other tab's
        // build event passes through untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256788_) {
            event.accept(STONE_QUARRY);
            event.accept(IRON_QUARRY);
            event.accept(ENDER_QUARRY);
            event.accept(MECHANICAL_BREAKER);
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
    }

    /**
     * Limited to the client distribution, so the screen classes are never loaded on a dedicated
     * server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            // Client setup may run off the main thread, so binding screens is queued with
            // enqueueWork to run on the main thread.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(QUARRY_MENU.get(), (menu, inventory, title) -> new QuickQuarryScreen(menu, inventory, title));
                MenuScreens.m_96206_(MECHANICAL_BREAKER_MENU.get(), (menu, inventory, title) -> new MechanicalBreakerScreen(menu, inventory, title));
            });

        }
    }
}
