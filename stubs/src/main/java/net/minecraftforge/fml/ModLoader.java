// Stand-in for Forge's ModLoader.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static Path configDir;

    public static void load(Path gameDir) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null)
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        ModLoadingContext context = ModLoadingContext.get();
        context.modId = mods.get(0).get("modId");
        context.modEventBus = new EventBus();
        List<Class<?>> classes = new ArrayList<>();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(context.modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + context.modId));
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber is taken only when it names this mod id and lists CLIENT, while Forge
            // checks the running side and treats an empty modid as the owning mod.
            if (subscriber != null && subscriber.modid().equals(context.modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modEventBus : MinecraftForge.EVENT_BUS).register(c);
        }

        // Only these four registries get a RegisterEvent; Forge posts one for every registry.
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES))
            context.modEventBus.post(new RegisterEvent(registry));
        configDir = gameDir.resolve("config");
        reloadConfigs();
        context.modEventBus.post(new FMLCommonSetupEvent());
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        context.modEventBus.post(clientSetup);
        clientSetup.runQueuedWork();
        for (CreativeModeTab tab : CreativeModeTabs.allTabs())
            context.modEventBus.post(new BuildCreativeModeTabContentsEvent(tab));
        // Posted right after setup with no server running, unlike Forge, which posts it as a
        // server starts.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public static void reloadConfigs() throws IOException {
        ModLoadingContext context = ModLoadingContext.get();
        for (var config : context.configs.entrySet()) {
            config.getValue().load(configDir.resolve(config.getKey()));
            context.modEventBus.post(new ModConfigEvent());
        }
    }
}
