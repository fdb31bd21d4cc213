// The host's part, beside the stand-in of Minecraft 1.20.1 and Forge 47: boots the game, loads the mods
// as FML does, runs the integrated server and plays the local player. The example and the tests share it.
package host;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

public final class GameHost {
    public static final ResourceLocation ORES = new ResourceLocation("forge", "ores");
    /** The mods' own bus, for loading events. */
    public static final EventBus MOD_BUS = new EventBus();
    private static final Minecraft MC = Minecraft.m_91087_();
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    private GameHost() {
    }

    /** Registers the blocks (the vanilla ores in forge:ores), then loads every mod that a mods.toml names. */
    public static void boot() throws Exception {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", "stone"), Blocks.f_50069_);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", "cobblestone"), Blocks.f_50652_);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", "lava"), Blocks.f_49991_);
        for (String ore : List.of("coal_ore", "deepslate_coal_ore", "iron_ore", "deepslate_iron_ore", "diamond_ore",
                "deepslate_diamond_ore", "nether_quartz_ore", "nether_gold_ore")) {
            tag("minecraft:" + ore);
        }
        ClassLoader loader = GameHost.class.getClassLoader();
        Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            Path toml = Path.of(tomls.nextElement().toURI());
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            if (modId.find()) loadMod(modId.group(1), toml.getParent().getParent(), loader);
        }
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        MOD_BUS.post(keys);
        KEYS.addAll(keys.mappings);
    }

    /** FML's part for one mod: its subscribers on their buses, its @Mod class constructed, its lang file read. */
    private static void loadMod(String modId, Path root, ClassLoader loader) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
        }
        InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        if (lang != null) {
            try (InputStreamReader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                        .forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    /** Puts a block in forge:ores, as a data pack does; a block no mod has registered is registered first. */
    public static void tag(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null) throw new IllegalArgumentException("Not a block id: " + id);
        // Vanilla tag loading rejects an unregistered id; here a plain block is made so any id can
        // be tagged.
        if (!ForgeRegistries.BLOCKS.containsKey(location)) ForgeRegistries.BLOCKS.register(location, new Block());
        ForgeRegistries.BLOCKS.addToTag(ORES, ForgeRegistries.BLOCKS.getValue(location));
    }

    /** Starts the integrated server: config/, the commands, then ServerStartingEvent. */
    public static void startServer() throws Exception {
        Files.createDirectories(Path.of("config"));
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** Logs the local player in with an operator level, connecting its client (the screen closes). */
    public static void login(int permissionLevel) {
        MC.m_91152_(null);
        MC.serverPlayer = new ServerPlayer(permissionLevel);
        MC.f_91074_ = new LocalPlayer(permissionLevel);
        Registry<DimensionType> dimensionTypes = new Registry<>();
        for (String type : List.of("overworld", "overworld_caves", "the_nether", "the_end")) {
            dimensionTypes.entries.put(new ResourceKey<>(new ResourceLocation("minecraft", type)), new DimensionType());
        }
        RegistryAccess registryAccess = new RegistryAccess();
        registryAccess.registries.put(Registries.f_256787_.m_135782_(), dimensionTypes);
        MC.connection = new ClientPacketListener(registryAccess);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(MC.serverPlayer));
    }

    /** Runs a command line as the local player; returns what it answered. */
    public static List<String> command(String line) {
        CommandSourceStack source = new CommandSourceStack(MC.serverPlayer.permissionLevel);
        dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        return source.messages;
    }

    /** Lava meets water in a dimension at a height, making cobblestone; returns the block placed. */
    public static ResourceLocation lava(String dimension, int y) {
        return place(dimension, y, Blocks.f_49991_, Blocks.f_50652_);
    }

    /** A fluid replaces the original block with the product (FluidPlaceBlockEvent); returns the block placed. */
    public static ResourceLocation place(String dimension, int y, Block original, Block product) {
        Level level = new Level(new ResourceKey<>(ResourceLocation.m_135820_(dimension)), false);
        BlockEvent.FluidPlaceBlockEvent event = new BlockEvent.FluidPlaceBlockEvent(level, new BlockPos(0, y, 0),
                original.m_49966_(), product.m_49966_());
        MinecraftForge.EVENT_BUS.post(event);
        return ForgeRegistries.BLOCKS.getKey(event.getNewState().getBlock());
    }

    /** A key press: to the open screen, else a click on the mappings bound to it, then InputEvent.Key. */
    public static void key(int keyCode) {
        MC.runTasks();
        if (MC.f_91080_ != null) {
            MC.f_91080_.m_7933_(keyCode, 0, 0);
            return;
        }
        for (KeyMapping mapping : KEYS) {
            if (mapping.key == keyCode) mapping.click();
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(keyCode));
    }

    public static void click(double x, double y) {
        MC.runTasks();
        if (MC.f_91080_ != null) MC.f_91080_.m_6375_(x, y, 0);
    }

    public static void type(String text) {
        for (char c : text.toCharArray()) {
            MC.runTasks();
            if (MC.f_91080_ != null) MC.f_91080_.m_5534_(c, 0);
        }
    }

    /** Scrolls with the mouse at the middle of the screen. */
    public static void scroll(double delta) {
        MC.runTasks();
        Screen screen = MC.f_91080_;
        if (screen != null) screen.m_6050_(screen.f_96543_ / 2.0, screen.f_96544_ / 2.0, delta);
    }

    /** The open screen's text, a line for each row, top to bottom (no screen: none). */
    public static List<String> screen() {
        MC.runTasks();
        if (MC.f_91080_ == null) return List.of();
        GuiGraphics graphics = new GuiGraphics();
        MC.f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.lines();
    }
}
