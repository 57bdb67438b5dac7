// Stand-in for Forge (not its code): loads the mods as Forge does: mods.toml, the @Mod class with its mod bus,
// the @Mod.EventBusSubscriber classes, the registry events (blocks, items, then the rest), the setup events and
// the creative tab contents.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** Each loaded mod's id and its mod event bus, in load order. */
    public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        Blocks.f_50016_.m_49966_();
        Items.f_41852_.m_5456_();
        CreativeModeTabs.bootstrap();
        List<Path> roots = new ArrayList<>();
        List<ModInfo> mods = readModsTomls(roots);
        FMLLoader.setLoadingModList(new LoadingModList(mods));
        List<Class<?>> classes = new ArrayList<>();
        for (Path root : roots) classes.addAll(scan(root));
        for (ModInfo mod : mods) {
            Language.m_128107_().load(mod.getModId());
            IEventBus bus = new EventBus();
            MOD_BUSES.put(mod.getModId(), bus);
            construct(mod.getModId(), classes, bus);
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                // A subscriber is registered only if it names this mod id exactly, so one left at
                // the empty default is never registered. Forge assigns such a subscriber to the
                // mod in its jar.
                if (s != null && s.modid().equals(mod.getModId()) && Arrays.asList(s.value()).contains(FMLEnvironment.dist)) {
                    (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
        }
        for (ResourceKey<?> key : ForgeRegistries.ALL.keySet()) {
            for (IEventBus bus : MOD_BUSES.values()) bus.post(new RegisterEvent(key));
        }
        setup(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist.isClient()) setup(new FMLClientSetupEvent());
        // Every tab is filled once, here at load. The game fires this event each time a tab builds
        // its display items.
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab));
            BuildCreativeModeTabContentsEvent e = new BuildCreativeModeTabContentsEvent(tab, key);
            for (IEventBus bus : MOD_BUSES.values()) bus.post(e);
        }
    }

    private static void setup(ParallelDispatchEvent event) {
        // Mods get the event one after another on the calling thread, while Forge dispatches setup
        // to mods in parallel.
        for (IEventBus bus : MOD_BUSES.values()) bus.post(event);
        event.runEnqueuedWork();
    }

    private static void construct(String modId, List<Class<?>> classes, IEventBus bus) {
        for (Class<?> c : classes) {
            Mod m = c.getAnnotation(Mod.class);
            if (m != null && m.value().equals(modId)) {
                try {
                    // Only a public constructor that takes FMLJavaModLoadingContext works. Forge
                    // also accepts a no-argument constructor, which here ends in
                    // IllegalStateException.
                    Constructor<?> ctor = c.getConstructor(FMLJavaModLoadingContext.class);
                    ctor.newInstance(new FMLJavaModLoadingContext(bus));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot construct mod " + modId, e.getCause() != null ? e.getCause() : e);
                }
                return;
            }
        }
        throw new IllegalStateException("No @Mod class for " + modId);
    }

    /** The modId of each [[mods]] entry, in order; roots gets the class folders they were found in. */
    static List<ModInfo> readModsTomls(List<Path> roots) {
        List<ModInfo> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                roots.add(Paths.get(url.toURI()).getParent().getParent());
                String section = "";
                try (InputStream in = url.openStream()) {
                    // This is a line scan, not a TOML parser. Only modId lines with double quotes
                    // inside a [[mods]] section count, and all other keys are ignored.
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        line = line.trim();
                        if (line.startsWith("[")) section = line;
                        else if (section.equals("[[mods]]") && line.startsWith("modId")) {
                            mods.add(new ModInfo(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'))));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read mods.toml", e);
        }
        return mods;
    }

    private static List<Class<?>> scan(Path root) {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // a class that cannot be loaded carries no annotations to read
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot scan " + root, e);
        }
        return classes;
    }
}
