// Stand-in for the game (Minecraft 1.20.1 with Forge), not its code: the game's start. It loads the mods as Forge
// does, starts a world with the player Steve and reads a player's actions from standard input, one command a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.MissingMappingsEvent;

public class Main {
    private static final StringBuilder OUT = new StringBuilder();
    private static String current = "Steve";

    /**
     * The game's Main parses launch options and opens the client window; here args go unused and
     * the game is driven by commands read from standard input.
     */
    public static void main(String[] args) throws IOException {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            command(line);
        }
    }

    /** Prints a line of the game's output. */
    public static synchronized void print(String line) {
        OUT.append(line).append('\n');
        System.out.println(line);
    }

    /** Loads the mods (once) and starts a new world. */
    public static void boot() {
        if (ModLoader.MOD_BUSES.isEmpty()) {
            // the game folder's logs folder, where the game writes its own log
            new java.io.File(FMLLoader.getGamePath().toFile(), "logs").mkdirs();
            ModLoader.load();
            for (String id : ModLoader.MOD_BUSES.keySet()) print("[game] loaded mod " + id);
        }
        newWorld();
    }

    public static void newWorld() {
        MinecraftServer server = MinecraftServer.start();
        current = "Steve";
        Minecraft.m_91087_().join(current);
        server.execute(() -> {
            server.login(current);
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        });
        Minecraft.m_91087_().runTasks();
        print("[game] world started, player " + current);
    }

    /** Runs one console command and returns what it printed. */
    public static String command(String line) {
        int start;
        synchronized (Main.class) {
            start = OUT.length();
        }
        String[] a = line.trim().split("\\s+");
        Minecraft mc = Minecraft.m_91087_();
        // time passes between two actions: an open screen renders for 22 frames
        if (mc.f_91080_ != null) render(mc, 22);
        try {
            run(a);
        } catch (RuntimeException e) {
            print("[error] " + line.trim() + ": " + e);
        }
        Minecraft.m_91087_().runTasks();
        synchronized (Main.class) {
            return OUT.substring(start);
        }
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static void run(String[] a) {
        MinecraftServer server = MinecraftServer.current();
        ServerLevel level = server.overworld();
        Minecraft mc = Minecraft.m_91087_();
        String who = current;
        switch (a[0]) {
            case "" -> { }
            case "player" -> {
                current = a[1];
                server.execute(() -> server.login(a[1]));
                mc.switchPlayer(a[1]);
                print("[game] player " + a[1]);
            }
            case "mode" -> server.execute(() -> server.player(who).setCreative(a[1].equals("creative")));
            case "place" -> {
                Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[4]));
                if (b == null) throw new IllegalArgumentException("unknown block " + a[4]);
                server.execute(() -> level.m_7731_(pos(a, 1), b.m_49966_(), 3));
            }
            case "break" -> server.execute(() -> breakBlock(server.player(who), level, pos(a, 1)));
            case "explode" -> server.execute(() -> print("[explosion] " + new Explosion(level, Double.parseDouble(a[1]) + 0.5, Double.parseDouble(a[2]) + 0.5,
                    Double.parseDouble(a[3]) + 0.5, Float.parseFloat(a[4])).explode() + " blocks destroyed"));
            case "use" -> server.execute(() -> {
                BlockPos p = pos(a, 1);
                BlockState s = level.m_8055_(p);
                s.m_60734_().m_6227_(s, level, p, server.player(who), InteractionHand.MAIN_HAND, new BlockHitResult(p, Direction.UP));
            });
            case "show" -> show(mc.f_91073_, pos(a, 1), pos(a, 4));
            case "screen" -> printScreen(mc);
            case "press" -> press(mc, Integer.parseInt(a[1]));
            case "slot" -> {
                Screen s = mc.f_91080_;
                if (!(s instanceof AbstractContainerScreen<?> cs)) throw new IllegalStateException("no menu is open");
                mc.slotClicked(cs.m_6262_().f_38840_, Integer.parseInt(a[1]), 0);
            }
            case "click" -> mouse(mc, Integer.parseInt(a[1]), Integer.parseInt(a[2]), s -> s.m_6375_(mc.mouseX, mc.mouseY, 0));
            case "scroll" -> mouse(mc, Integer.parseInt(a[1]), Integer.parseInt(a[2]), s -> s.m_6050_(mc.mouseX, mc.mouseY, Double.parseDouble(a[3])));
            case "esc" -> {
                if (mc.f_91080_ != null) mc.f_91080_.m_7933_(256, 1, 0);
            }
            case "tab" -> printTabs();
            case "tooltip" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
                for (Component c : new ItemStack(item, 1).m_41651_(mc.f_91074_, TooltipFlag.f_256752_)) {
                    Integer color = c.m_7383_().color();
                    print("  " + c.getString() + (color == null ? "" : String.format(" #%06x", color)));
                }
            }
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
                int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                server.execute(() -> server.player(who).m_150109_().m_36054_(new ItemStack(item, count)));
            }
            case "inv" -> server.execute(() -> {
                for (ItemStack s : server.player(who).m_150109_().f_35974_) {
                    if (!s.m_41619_()) print("  " + ForgeRegistries.ITEMS.getKey(s.m_41720_()) + " " + s.m_41613_());
                }
            });
            case "save" -> server.execute(() -> save(server, Path.of(a[1])));
            case "load" -> load(Path.of(a[1]));
            default -> print("[error] unknown command " + a[0]);
        }
    }

    /** In survival only a block with destroy progress above 0 can be mined; in creative any can. */
    private static void breakBlock(ServerPlayer player, Level level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        if (s.m_60795_()) return;
        // In the game, survival mining takes many ticks of this progress; here a block breaks in a
        // single step once its progress is above 0.
        if (!player.m_7500_() && s.m_60734_().m_5880_(s, player, level, pos) <= 0.0F) {
            print("[break] " + pos + " cannot be mined");
            return;
        }
        // The game passes whether the player can harvest the block (the right tool, where one is
        // needed) and false in creative; here every survival break counts as a harvest.
        if (s.m_60734_().onDestroyedByPlayer(s, level, pos, player, !player.m_7500_(), level.m_6425_(pos))) print("[break] " + pos + " broken");
    }

    private static String describe(BlockState s) {
        StringJoiner j = new StringJoiner(",", "[", "]");
        for (Map.Entry<Property<?>, Comparable<?>> e : s.m_61148_().entrySet()) j.add(e.getKey().m_61708_() + "=" + valueName(e.getKey(), e.getValue()));
        return s.m_60734_().id() + (s.m_61148_().isEmpty() ? "" : " " + j);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> p, Comparable<?> v) {
        return p.m_6940_((T) v);
    }

    private static void show(Level level, BlockPos a, BlockPos b) {
        for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++) {
            for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++) {
                for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = level.m_8055_(p);
                    if (!s.m_60795_()) print(p + " " + describe(s) + " light=" + level.getLightEmission(p));
                }
            }
        }
    }

    /** Renders the open screen for that many frames at the mouse's position. */
    private static void render(Minecraft mc, int frames) {
        for (int i = 0; i < frames; i++) mc.f_91080_.m_88315_(new GuiGraphics(), mc.mouseX, mc.mouseY, 0.0F);
    }

    private static void mouse(Minecraft mc, int x, int y, java.util.function.Consumer<Screen> action) {
        if (mc.f_91080_ == null) throw new IllegalStateException("no screen is open");
        mc.mouseX = x;
        mc.mouseY = y;
        render(mc, 1);
        action.accept(mc.f_91080_);
    }

    private static List<Button> buttons(Screen s) {
        List<Button> r = new ArrayList<>();
        for (AbstractWidget w : s.m_6702_()) {
            if (w instanceof Button b) r.add(b);
        }
        return r;
    }

    /** Buttons are numbered in the order the screen adds them; the press is a click on the button's middle. */
    private static void press(Minecraft mc, int id) {
        if (mc.f_91080_ == null) throw new IllegalStateException("no screen is open");
        Button b = buttons(mc.f_91080_).get(id);
        mouse(mc, b.m_252754_() + b.m_5711_() / 2, b.m_252907_() + b.m_93694_() / 2, s -> s.m_6375_(mc.mouseX, mc.mouseY, 0));
    }

    private static void printScreen(Minecraft mc) {
        Screen s = mc.f_91080_;
        if (s == null) {
            print("no screen");
            return;
        }
        render(mc, 22);
        print("screen " + s.getClass().getSimpleName() + " \"" + s.m_96636_().getString() + "\"");
        List<Button> bs = buttons(s);
        for (int i = 0; i < bs.size(); i++) print("  button " + i + " \"" + bs.get(i).m_6035_().getString() + "\" " + (bs.get(i).f_93623_ ? "active" : "inactive"));
        for (AbstractWidget w : s.m_6702_()) {
            if (w instanceof Button) continue;
            // what the list shows: its rows' text, the row under its highlight bar, and where to click each row
            // (the middle of the row, rows being as wide and high as the bar and stacked from the list's top)
            GuiGraphics g = new GuiGraphics();
            w.m_88315_(g, -1, -1, 0.0F);
            GuiGraphics.Op bar = g.ops.stream().filter(f -> f.kind().equals("fill") && f.y2() - f.y1() < w.m_93694_()).findFirst().orElse(null);
            List<String> items = new ArrayList<>();
            List<String> rows = new ArrayList<>();
            String selected = "";
            for (GuiGraphics.Op op : g.ops) {
                if (!op.kind().equals("text") || bar == null) continue;
                if (op.y1() >= bar.y1() && op.y1() < bar.y2()) selected = op.text();
                int h = bar.y2() - bar.y1();
                rows.add((bar.x1() + bar.x2()) / 2 + " " + (w.m_252907_() + items.size() * h + h / 2));
                items.add(op.text());
            }
            print("  list \"" + w.m_6035_().getString() + "\" items=" + items + " selected=" + selected
                    + " rows=[" + String.join(", ", rows) + "]");
        }
        if (s instanceof AbstractContainerScreen<?> cs) {
            for (Slot slot : cs.m_6262_().f_38839_) {
                ItemStack st = slot.m_7993_();
                print("  slot " + slot.f_40219_ + " " + ForgeRegistries.ITEMS.getKey(st.m_41720_()) + " \"" + st.m_41786_().getString() + "\"");
            }
        }
    }

    private static void printTabs() {
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            ResourceLocation id = ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab);
            if (id.m_135827_().equals("minecraft")) continue;
            print("tab " + id + " \"" + tab.m_40786_().getString() + "\"");
            for (ItemStack s : tab.m_261235_()) print("  " + ForgeRegistries.ITEMS.getKey(s.m_41720_()));
        }
    }

    /** The world as text: players and their items, each block with its state, each block entity's saved tag. */
    private static void save(MinecraftServer server, Path file) {
        // The game stores a world as region and NBT files; here it is one text file that load
        // reads back, with positions written by the space-separated BlockPos.toString.
        List<String> lines = new ArrayList<>();
        lines.add("# world of the stand-in game");
        for (ServerPlayer p : server.players()) {
            lines.add("player " + p.name() + " " + (p.m_7500_() ? "creative" : "survival"));
            for (ItemStack s : p.m_150109_().f_35974_) {
                if (!s.m_41619_()) lines.add("item " + p.name() + " " + ForgeRegistries.ITEMS.getKey(s.m_41720_()) + " " + s.m_41613_());
            }
        }
        ServerLevel level = server.overworld();
        for (Map.Entry<BlockPos, BlockState> e : level.blocks().entrySet()) {
            StringJoiner j = new StringJoiner(",");
            for (Map.Entry<Property<?>, Comparable<?>> v : e.getValue().m_61148_().entrySet()) j.add(v.getKey().m_61708_() + "=" + valueName(v.getKey(), v.getValue()));
            lines.add("block " + e.getKey() + " " + e.getValue().m_60734_().id() + (j.length() == 0 ? "" : " " + j));
        }
        for (BlockPos pos : level.blocks().keySet()) {
            BlockEntity be = level.getExistingBlockEntity(pos);
            if (be != null) lines.add("entity " + pos + " " + be.m_187482_());
        }
        try {
            Files.write(file, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        print("[save] " + file);
    }

    /** Ids no registry holds go through the MissingMappingsEvent: remapped ones are used, the rest dropped. */
    private static <T> Map<String, T> resolve(IForgeRegistry<T> registry, List<String> ids) {
        Map<String, T> found = new LinkedHashMap<>();
        List<MissingMappingsEvent.Mapping<?>> missing = new ArrayList<>();
        Map<String, MissingMappingsEvent.Mapping<T>> byId = new LinkedHashMap<>();
        for (String id : ids) {
            T v = registry.getValue(new ResourceLocation(id));
            if (v != null) found.put(id, v);
            else if (!byId.containsKey(id)) {
                MissingMappingsEvent.Mapping<T> m = new MissingMappingsEvent.Mapping<>(new ResourceLocation(id));
                byId.put(id, m);
                missing.add(m);
            }
        }
        if (!missing.isEmpty()) {
            // Forge posts this event when a world's saved registry ids are no longer registered;
            // here it is posted from the ids named in the text file.
            MinecraftForge.EVENT_BUS.post(new MissingMappingsEvent(registry.getRegistryKey(), missing));
            byId.forEach((id, m) -> {
                if (m.getTarget() != null) {
                    found.put(id, m.getTarget());
                    print("[load] " + id + " remapped to " + registry.getKey(m.getTarget()));
                } else {
                    print("[warn] " + id + " is in no registry: dropped");
                }
            });
        }
        return found;
    }

    private static void load(Path file) {
        List<String[]> lines = new ArrayList<>();
        try {
            for (String l : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (!l.isBlank() && !l.startsWith("#")) lines.add(l.trim().split(" ", 6));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        List<String> itemIds = new ArrayList<>();
        List<String> blockIds = new ArrayList<>();
        for (String[] l : lines) {
            if (l[0].equals("item")) itemIds.add(l[2]);
            if (l[0].equals("block")) blockIds.add(l[4]);
        }
        newWorld();
        MinecraftServer server = MinecraftServer.current();
        ServerLevel level = server.overworld();
        String first = null;
        for (String[] l : lines) {
            if (l[0].equals("player") && first == null) first = l[1];
        }
        server.execute(() -> {
            Map<String, Item> items = resolve(ForgeRegistries.ITEMS, itemIds);
            Map<String, Block> blocks = resolve(ForgeRegistries.BLOCKS, blockIds);
            for (String[] l : lines) {
                switch (l[0]) {
                    case "player" -> server.login(l[1]).setCreative(l[2].equals("creative"));
                    case "item" -> {
                        if (items.containsKey(l[2])) server.login(l[1]).m_150109_().m_36054_(new ItemStack(items.get(l[2]), Integer.parseInt(l[3])));
                    }
                    case "block" -> {
                        Block b = blocks.get(l[4]);
                        if (b == null) continue;
                        BlockState s = b.m_49966_();
                        if (l.length > 5) {
                            for (String kv : l[5].split(",")) s = withValue(s, kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                        }
                        level.m_7731_(pos(l, 1), s, 2);
                    }
                    case "entity" -> {
                        BlockEntity be = level.getExistingBlockEntity(pos(l, 1));
                        if (be != null) be.m_142466_(TagParser.m_129359_(l[4] + (l.length > 5 ? " " + l[5] : "")));
                    }
                    default -> print("[warn] unknown line " + String.join(" ", l));
                }
            }
        });
        if (first != null && !first.equals(current)) {
            current = first;
            Minecraft.m_91087_().switchPlayer(first);
        }
        print("[load] " + file);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> BlockState withValue(BlockState s, String name, String value) {
        for (Property<?> p : s.m_61148_().keySet()) {
            if (p.m_61708_().equals(name)) {
                Property<T> tp = (Property<T>) p;
                return tp.m_6215_(value).map(v -> s.m_61124_(tp, v)).orElse(s);
            }
        }
        return s;
    }

}
