// Stand-in host: boots Forge and the mod, runs the integrated server and client, loads the data pack, drives players and ticks.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.netty.buffer.Unpooled;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.server.*;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import org.slf4j.*;

public final class Host {
	private static final Logger LOG = LoggerFactory.getLogger("standin.Host");
	private static final ClassLoader CL = Host.class.getClassLoader();
	private static final String[] VANILLA = {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
		"net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.ai.attributes.Attributes",
		"net.minecraft.world.entity.EntityType", "net.minecraft.world.entity.npc.VillagerProfession"};
	public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
	public static final List<Component> CONSOLE = new ArrayList<>();
	public static final Map<ResourceLocation, Exception> RECIPE_ERRORS = new LinkedHashMap<>();
	public static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();
	public static final Map<VillagerProfession, Map<Integer, List<VillagerTrades.ItemListing>>> TRADES = new HashMap<>();
	public static IEventBus modBus;
	public static RegisterColorHandlersEvent.Item itemColors;
	private static boolean booted;

	private Host() {}

	public static synchronized void boot(Path gameDir) {
		if (booted) return;
		booted = true;
		try {
			FMLPaths.setGameDir(gameDir);
			for (String c : VANILLA) Class.forName(c, true, CL);
			URL toml = CL.getResource("META-INF/mods.toml");
			String modId;
			try (Reader r = reader(toml)) { modId = ((List<Config>) new TomlParser().parse(r).get("mods")).get(0).get("modId"); }
			ModList.get().addMod(modId);
			String root = toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length());
			Class<?> main = null;
			Map<Class<?>, Mod.EventBusSubscriber> subscribers = new LinkedHashMap<>();
			for (Map.Entry<String, URL> e : scan(new URL(root), "", new ArrayList<>())) {
				String n = e.getKey();
				if (!n.endsWith(".class") || n.endsWith("-info.class")) continue;
				try {
					Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, CL);
					Mod m = c.getAnnotation(Mod.class);
					Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
					if (m != null && m.value().equals(modId)) main = c;
					if (s != null && (s.modid().isEmpty() || s.modid().equals(modId)) && Arrays.asList(s.value()).contains(Dist.CLIENT)) subscribers.put(c, s);
				} catch (LinkageError | ReflectiveOperationException | RuntimeException ex) { LOG.debug("skipped {}: {}", n, ex.toString()); }
			}
			if (main == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + toml);
			modBus = new EventBus();
			FMLJavaModLoadingContext.get().setModEventBus(modBus);
			main.getDeclaredConstructor().newInstance();
			subscribers.forEach((c, s) -> (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c));
			ForgeRegistries.fireRegisterEvents(modBus);
			Path world = gameDir.resolve("saves/world");
			ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
			ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
			ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, world.resolve("serverconfig"));
			MinecraftServer server = Game.server = new MinecraftServer(world);
			for (ResourceKey<Level> k : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) server.levels.put(k, new ServerLevel(server, k));
			Minecraft.m_91087_().level = new ClientLevel(Level.f_46428_);
			loadData();
			for (VillagerProfession p : ForgeRegistries.VILLAGER_PROFESSIONS.getValues()) { Map<Integer, List<VillagerTrades.ItemListing>> t = new HashMap<>(); for (int i = 1; i <= 5; i++) t.put(i, new ArrayList<>()); post(new VillagerTradesEvent(t, p)); TRADES.put(p, t); }
			modBus.post(new FMLClientSetupEvent());
			modBus.post(itemColors = new RegisterColorHandlersEvent.Item());
			post(new RegisterCommandsEvent(COMMANDS));
			post(new ServerStartedEvent(server));
		} catch (Exception e) {
			throw new IllegalStateException("boot failed", e);
		}
	}

	public static void loadMod(String modId) { ModList.get().addMod(modId); }

	public static ServerPlayer join(String name) {
		MinecraftServer server = Game.server;
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		ServerPlayer player = new ServerPlayer(server, server.m_129783_(), name, id);
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer local = new LocalPlayer(mc.level, name, id);
		Game.twin(player, local);
		server.m_6846_().m_11314_().add(player);
		server.m_129783_().addFreshEntity(player);
		mc.level.addFreshEntity(local);
		mc.f_91074_ = local;
		post(new OnDatapackSyncEvent(server.m_6846_(), player));
		post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public static void leave(ServerPlayer player) {
		post(new PlayerEvent.PlayerLoggedOutEvent(player));
		Game.server.m_6846_().m_11314_().remove(player);
		player.m_9236_().removeEntity(player);
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer local = Game.client(player);
		mc.level.removeEntity(local);
		if (mc.f_91074_ == local) mc.f_91074_ = null;
	}

	public static void tick() {
		MinecraftServer server = Game.server;
		server.tickCount();
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, server));
		for (ServerLevel level : server.m_129785_()) {
			level.tickTime();
			for (Entity e : List.copyOf(level.entities)) {
				if (e instanceof ServerPlayer p) post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
				e.tick();
				if (e instanceof ServerPlayer p) post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
			}
		}
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, server));
		Minecraft.m_91087_().level.tickTime();
		Minecraft.m_91087_().tick();
	}

	public static int command(CommandSourceStack source, String command) {
		try {
			return COMMANDS.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (CommandSyntaxException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static CommandSourceStack console() { return new CommandSourceStack(Game.server, null, 4, CONSOLE::add); }

	public static void stop() {
		post(new ServerStoppingEvent(Game.server));
		post(new ServerStoppedEvent(Game.server));
	}

	public static void reloadDataPack() {
		loadRecipes();
		post(new OnDatapackSyncEvent(Game.server.m_6846_(), null));
	}

	public static List<ItemStack> rollLoot(ResourceLocation table, LootParams params) {
		return Game.server.m_278653_().m_278676_(table).m_287195_(params);
	}

	public static Map<net.minecraft.world.item.enchantment.Enchantment, Integer> enchantingTable(ItemStack stack, int power) {
		Map<net.minecraft.world.item.enchantment.Enchantment, Integer> m = new LinkedHashMap<>();
		for (var e : ForgeRegistries.ENCHANTMENTS.getValues()) if (e.m_6592_() && (e.canApplyAtEnchantingTable(stack) || stack.m_150930_(net.minecraft.world.item.Items.BOOK) && e.isAllowedOnBooks()))
			for (int l = e.m_6586_(); l > 0; l--) if (power >= e.m_6183_(l) && power <= e.m_6175_(l)) { m.put(e, l); break; }
		return m;
	}

	private static void post(Event e) { MinecraftForge.EVENT_BUS.post(e); }

	private static void loadData() throws Exception {
		loadRecipes();
		Map<String, ResourceKey<?>> kinds = Map.of("items", Registries.ITEM, "blocks", Registries.BLOCK, "entity_types", Registries.ENTITY_TYPE, "fluids", Registries.FLUID);
		Map<ResourceKey<?>, Map<ResourceLocation, List<String>>> tags = new HashMap<>();
		Map<String, JsonObject> modifiers = new HashMap<>();
		List<String> modifierIds = new ArrayList<>();
		Map<String, Integer> slots = new HashMap<>();
		List<String> playerSlots = new ArrayList<>();
		for (Map.Entry<String, URL> e : list("data")) {
			String[] p = e.getKey().split("/", 4); // data, ns, folder, rest
			if (p.length < 4 || !p[3].endsWith(".json") || p[2].equals("recipes")) continue;
			String rest = p[3].substring(0, p[3].length() - 5);
			JsonObject json = json(e.getValue()).getAsJsonObject();
			switch (p[2]) {
				case "tags" -> {
					String[] kp = rest.split("/", 2);
					if (kinds.containsKey(kp[0]) && kp.length == 2) {
						List<String> vals = tags.computeIfAbsent(kinds.get(kp[0]), k -> new HashMap<>()).computeIfAbsent(new ResourceLocation(p[1], kp[1]), k -> new ArrayList<>());
						if (json.has("replace") && json.get("replace").getAsBoolean()) vals.clear();
						for (JsonElement v : json.getAsJsonArray("values")) vals.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
					}
				}
				case "loot_tables" -> Game.server.m_278653_().put(new ResourceLocation(p[1], rest), LootTable.fromJson(json));
				case "loot_modifiers" -> {
					if (!(p[1] + ":" + rest).equals("forge:global_loot_modifiers")) modifiers.put(p[1] + ":" + rest, json);
					else {
						if (json.has("replace") && json.get("replace").getAsBoolean()) modifierIds.clear();
						for (JsonElement v : json.getAsJsonArray("entries")) modifierIds.add(new ResourceLocation(v.getAsString()).toString());
					}
				}
				case "curios" -> {
					if (rest.startsWith("slots/")) slots.put(rest.substring(6), json.has("size") ? json.get("size").getAsInt() : 1);
					else if (rest.startsWith("entities/") && json.getAsJsonArray("entities").toString().contains("player"))
						for (JsonElement v : json.getAsJsonArray("slots")) playerSlots.add(v.getAsString());
				}
				default -> {}
			}
		}
		tags.forEach((reg, m) -> m.forEach((tag, vals) -> Tags.put(reg, tag, resolve(m, tag, new HashSet<>()))));
		for (String id : modifierIds) {
			JsonObject json = modifiers.get(id);
			if (json == null) { LOG.error("Missing loot modifier {}", id); continue; }
			LOOT_MODIFIERS.add(ForgeRegistries.get(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).getValue(new ResourceLocation(json.get("type").getAsString())).parse(json));
		}
		for (String s : playerSlots) Curios.define(s, slots.getOrDefault(s, 1));
		for (Map.Entry<String, URL> e : list("assets")) if (e.getKey().endsWith("/lang/en_us.json")) {
			Map<String, String> lang = new LinkedHashMap<>();
			json(e.getValue()).getAsJsonObject().entrySet().forEach(x -> lang.put(x.getKey(), x.getValue().getAsString()));
			Lang.putAll(lang);
		}
	}

	private static Set<ResourceLocation> resolve(Map<ResourceLocation, List<String>> tags, ResourceLocation tag, Set<ResourceLocation> seen) {
		Set<ResourceLocation> out = new LinkedHashSet<>();
		if (seen.add(tag)) for (String v : tags.getOrDefault(tag, List.of())) {
			if (v.startsWith("#")) out.addAll(resolve(tags, new ResourceLocation(v.substring(1)), seen));
			else out.add(new ResourceLocation(v));
		}
		return out;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void loadRecipes() {
		Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
		RECIPE_ERRORS.clear();
		try {
			for (Map.Entry<String, URL> e : list("data")) {
				String[] p = e.getKey().split("/", 4);
				if (p.length < 4 || !p[2].equals("recipes") || !p[3].endsWith(".json")) continue;
				ResourceLocation id = new ResourceLocation(p[1], p[3].substring(0, p[3].length() - 5));
				try {
					JsonObject json = json(e.getValue()).getAsJsonObject();
					if (json.has("conditions") && !CraftingHelper.processConditions(json, "conditions", ICondition.IContext.EMPTY)) continue;
					RecipeSerializer<?> s = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
					if (s == null) throw new IllegalArgumentException("Unknown recipe serializer " + json.get("type"));
					recipes.put(id, s.m_6729_(id, json));
				} catch (Exception ex) {
					RECIPE_ERRORS.put(id, ex);
					LOG.error("Parsing error loading recipe {}", id, ex);
				}
			}
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
		Game.server.m_129894_().m_44024_(recipes.values());
		List<Recipe<?>> client = new ArrayList<>();
		for (Recipe<?> r : recipes.values()) {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			buf.m_130085_(ForgeRegistries.RECIPE_SERIALIZERS.getKey(r.m_7707_()));
			buf.m_130085_(r.m_6423_());
			((RecipeSerializer) r.m_7707_()).m_6178_(buf, r);
			RecipeSerializer<?> s = ForgeRegistries.RECIPE_SERIALIZERS.getValue(buf.m_130281_());
			client.add(s.m_8005_(buf.m_130281_(), buf));
		}
		Minecraft.m_91087_().level.m_7465_().m_44024_(client);
	}

	private static Reader reader(URL url) throws Exception { return new InputStreamReader(url.openStream(), StandardCharsets.UTF_8); }

	private static JsonElement json(URL url) throws Exception { try (Reader r = reader(url)) { return JsonParser.parseReader(r); } }

	private static List<Map.Entry<String, URL>> list(String folder) throws Exception {
		List<Map.Entry<String, URL>> out = new ArrayList<>();
		for (URL u : Collections.list(CL.getResources(folder))) scan(u, folder, out);
		Path packs = Game.server.worldDir().resolve("datapacks");
		if (folder.equals("data") && Files.isDirectory(packs)) try (var s = Files.list(packs)) { for (Path p : s.toList()) if (Files.isDirectory(p = p.resolve("data"))) scan(p.toUri().toURL(), "data", out); }
		out.sort(Map.Entry.comparingByKey());
		return out;
	}

	private static List<Map.Entry<String, URL>> scan(URL folderUrl, String folder, List<Map.Entry<String, URL>> out) throws Exception {
		String prefix = folder.isEmpty() ? "" : folder + "/";
		if (folderUrl.getProtocol().equals("jar")) {
			JarURLConnection c = (JarURLConnection) folderUrl.openConnection();
			c.getJarFile().stream().filter(j -> !j.isDirectory() && j.getName().startsWith(prefix)).forEach(j -> {
				try { out.add(Map.entry(j.getName(), new URL("jar:" + c.getJarFileURL() + "!/" + j.getName()))); } catch (Exception ex) { throw new IllegalStateException(ex); }
			});
		} else {
			Path dir = Path.of(folderUrl.toURI());
			try (Stream<Path> s = Files.walk(dir)) {
				for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
					out.add(Map.entry(prefix + dir.relativize(f).toString().replace('\\', '/'), f.toUri().toURL()));
			}
		}
		return out;
	}
}
