// Stand-in host: boots Forge and the mod, runs the integrated server and client, loads the data pack, drives players and ticks.
package standin;

import com.google.gson.*;
import com.mojang.brigadier.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.crafting.conditions.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.registries.*;
import org.slf4j.*;

public final class Host {
	static final Logger LOG = LoggerFactory.getLogger(Host.class);
	static final ClassLoader LOADER = Host.class.getClassLoader();
	static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
	public static final List<net.minecraft.network.chat.Component> CONSOLE = new ArrayList<>();
	public static final Map<ResourceLocation, Exception> RECIPE_ERRORS = new LinkedHashMap<>();
	public static final List<net.minecraftforge.common.loot.IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();
	public static final Map<VillagerProfession, Map<Integer, List<VillagerTrades.ItemListing>>> TRADES = new HashMap<>();
	public static RegisterColorHandlersEvent.Item itemColors;
	static boolean booted;

	public static synchronized void boot(Path gameDir) {
		if (booted) return;
		booted = true;
		try {
			FMLPaths.setGameDir(gameDir);
			for (String c : "level.block.Blocks item.Items effect.MobEffects entity.ai.attributes.Attributes entity.EntityType entity.npc.VillagerProfession".split(" "))
				Class.forName("net.minecraft.world." + c, true, LOADER);
			URL toml = LOADER.getResource("META-INF/mods.toml");
			String modId, t = toml.toString();
			try (var r = reader(toml)) { modId = ((List<com.electronwill.nightconfig.core.Config>) new com.electronwill.nightconfig.toml.TomlParser().parse(r).get("mods")).get(0).get("modId"); }
			loadMod(modId);
			Class<?> main = null;
			Map<Class<?>, Mod.EventBusSubscriber> subscribers = new LinkedHashMap<>();
			for (var e : scan(new URL(t.substring(0, t.length() - 18)), "", new ArrayList<>())) {
				String n = e.getKey();
				if (!n.endsWith(".class") || n.endsWith("-info.class")) continue;
				try {
					Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, LOADER);
					var m = c.getAnnotation(Mod.class);
					var s = c.getAnnotation(Mod.EventBusSubscriber.class);
					if (m != null && m.value().equals(modId)) main = c;
					if (s != null && (s.modid().isEmpty() || s.modid().equals(modId)) && Arrays.asList(s.value()).contains(net.minecraftforge.api.distmarker.Dist.CLIENT)) subscribers.put(c, s);
				} catch (LinkageError | ReflectiveOperationException | RuntimeException ex) { LOG.debug("skipped {}: {}", n, ex.toString()); }
			}
			if (main == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + toml);
			var bus = new net.minecraftforge.eventbus.EventBus();
			net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext.get().setModEventBus(bus);
			main.getDeclaredConstructor().newInstance();
			subscribers.forEach((c, s) -> (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c));
			ForgeRegistries.fireRegisterEvents(bus);
			Path world = gameDir.resolve("saves/world"), cfg = FMLPaths.CONFIGDIR.get();
			for (var y : ModConfig.Type.values()) ConfigTracker.INSTANCE.loadConfigs(y, y == ModConfig.Type.SERVER ? world.resolve("serverconfig") : cfg);
			var server = Game.server = new net.minecraft.server.MinecraftServer(world);
			for (var k : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) server.levels.put(k, new ServerLevel(server, k));
			Minecraft.m_91087_().level = new net.minecraft.client.multiplayer.ClientLevel(Level.f_46428_);
			loadData();
			for (var p : ForgeRegistries.VILLAGER_PROFESSIONS.getValues()) { Map<Integer, List<VillagerTrades.ItemListing>> m = new HashMap<>(); for (int i = 1; i <= 5; i++) m.put(i, new ArrayList<>()); post(new net.minecraftforge.event.village.VillagerTradesEvent(m, p)); TRADES.put(p, m); }
			bus.post(new net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent());
			bus.post(itemColors = new RegisterColorHandlersEvent.Item());
			post(new RegisterCommandsEvent(COMMANDS));
			post(new net.minecraftforge.event.server.ServerStartedEvent(server));
		} catch (Exception e) { throw new IllegalStateException("boot failed", e); }
	}

	public static void loadMod(String modId) { net.minecraftforge.fml.ModList.get().addMod(modId); }

	public static ServerPlayer join(String name) {
		var s = Game.server;
		var id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
		var p = new ServerPlayer(s, s.m_129783_(), name, id);
		var mc = Minecraft.m_91087_();
		var l = new net.minecraft.client.player.LocalPlayer(mc.level, name, id);
		Game.twin(p, l);
		s.m_6846_().m_11314_().add(p);
		s.m_129783_().addFreshEntity(p);
		mc.level.addFreshEntity(l);
		mc.f_91074_ = l;
		post(new OnDatapackSyncEvent(s.m_6846_(), p));
		post(new PlayerEvent.PlayerLoggedInEvent(p));
		return p;
	}

	public static void leave(ServerPlayer p) {
		post(new PlayerEvent.PlayerLoggedOutEvent(p));
		Game.server.m_6846_().m_11314_().remove(p);
		p.m_9236_().removeEntity(p);
		var mc = Minecraft.m_91087_();
		var l = Game.client(p);
		mc.level.removeEntity(l);
		if (mc.f_91074_ == l) mc.f_91074_ = null;
	}

	public static void tick() {
		var s = Game.server;
		s.tickCount();
		post(new ServerTickEvent(Phase.START, () -> true, s));
		for (var l : s.m_129785_()) {
			l.tickTime();
			for (var e : List.copyOf(l.entities)) {
				if (e instanceof ServerPlayer p) post(new PlayerTickEvent(Phase.START, p));
				e.tick();
				if (e instanceof ServerPlayer p) post(new PlayerTickEvent(Phase.END, p));
			}
		}
		post(new ServerTickEvent(Phase.END, () -> true, s));
		var mc = Minecraft.m_91087_();
		mc.level.tickTime();
		mc.tick();
	}

	public static int command(CommandSourceStack source, String c) {
		// A syntax error reaches the caller as an IllegalArgumentException rather than being sent
		// to the source as an error message, as vanilla's command handling does.
		try { return COMMANDS.execute(c.startsWith("/") ? c.substring(1) : c, source); }
		catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) { throw new IllegalArgumentException(e.getMessage(), e); }
	}

	public static CommandSourceStack console() { return new CommandSourceStack(Game.server, null, 4, CONSOLE::add); }

	/**
	 * Unlike /reload, only recipes are read again; tags, loot tables, loot modifiers, Curios slots
	 * and lang stay as boot loaded them.
	 */
	public static void reloadDataPack() {
		loadRecipes();
		post(new OnDatapackSyncEvent(Game.server.m_6846_(), null));
	}

	public static List<ItemStack> rollLoot(ResourceLocation table, LootParams params) { return Game.server.m_278653_().m_278676_(table).m_287195_(params); }

	public static Map<Enchantment, Integer> enchantingTable(ItemStack stack, int power) {
		Map<Enchantment, Integer> m = new LinkedHashMap<>();
		// Each eligible enchantment is listed at the highest level whose cost range holds power,
		// with no random weighted choice as vanilla's enchanting table makes.
		for (var e : ForgeRegistries.ENCHANTMENTS.getValues()) if (e.m_6592_() && (e.canApplyAtEnchantingTable(stack) || stack.m_150930_(Items.BOOK) && e.isAllowedOnBooks()))
			for (int l = e.m_6586_(); l > 0; l--) if (power >= e.m_6183_(l) && power <= e.m_6175_(l)) { m.put(e, l); break; }
		return m;
	}

	static void post(net.minecraftforge.eventbus.api.Event e) { MinecraftForge.EVENT_BUS.post(e); }

	static boolean replace(JsonObject j) { return j.has("replace") && j.get("replace").getAsBoolean(); }

	static void loadData() throws Exception {
		loadRecipes();
		Map<String, ResourceKey<?>> kinds = Map.of("items", Registries.ITEM, "blocks", Registries.BLOCK, "entity_types", Registries.ENTITY_TYPE, "fluids", Registries.FLUID);
		Map<ResourceKey<?>, Map<ResourceLocation, List<String>>> tags = new HashMap<>();
		Map<String, JsonObject> modifiers = new HashMap<>();
		Map<String, Integer> slots = new HashMap<>();
		List<String> modifierIds = new ArrayList<>(), playerSlots = new ArrayList<>();
		for (var e : list("data")) {
			String[] p = e.getKey().split("/", 4);
			if (p.length < 4 || !p[3].endsWith(".json") || p[2].equals("recipes")) continue;
			String rest = p[3].substring(0, p[3].length() - 5), id = p[1] + ":" + rest;
			JsonObject json = json(e.getValue()).getAsJsonObject();
			switch (p[2]) {
				case "tags" -> {
					String[] kp = rest.split("/", 2);
					if (kinds.containsKey(kp[0]) && kp.length == 2) {
						List<String> vals = tags.computeIfAbsent(kinds.get(kp[0]), k -> new HashMap<>()).computeIfAbsent(new ResourceLocation(p[1], kp[1]), k -> new ArrayList<>());
						if (replace(json)) vals.clear();
						// Object entries keep only their id, so the required flag is ignored and
						// optional entries count as plain ones.
						for (var v : json.getAsJsonArray("values")) vals.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
					}
				}
				case "loot_tables" -> Game.server.m_278653_().put(new ResourceLocation(p[1], rest), LootTable.fromJson(json));
				case "loot_modifiers" -> {
					if (!id.equals("forge:global_loot_modifiers")) modifiers.put(id, json);
					else {
						if (replace(json)) modifierIds.clear();
						for (var v : json.getAsJsonArray("entries")) modifierIds.add(new ResourceLocation(v.getAsString()).toString());
					}
				}
				case "curios" -> {
					// Any entities file whose entity list contains the text player anywhere gives
					// its slots to players, where Curios matches entity ids.
					if (rest.startsWith("slots/")) slots.put(rest.substring(6), json.has("size") ? json.get("size").getAsInt() : 1);
					else if (rest.startsWith("entities/") && json.getAsJsonArray("entities").toString().contains("player"))
						for (var v : json.getAsJsonArray("slots")) playerSlots.add(v.getAsString());
				}
			}
		}
		// A reference to an undefined tag adds nothing here, where vanilla's tag loader rejects
		// the tag that refers to it.
		tags.forEach((reg, m) -> m.forEach((tag, vals) -> Tags.put(reg, tag, resolve(m, tag, new HashSet<>()))));
		for (String id : modifierIds) {
			JsonObject json = modifiers.get(id);
			if (json == null) LOG.error("Missing loot modifier {}", id);
			else LOOT_MODIFIERS.add(ForgeRegistries.get(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).getValue(new ResourceLocation(json.get("type").getAsString())).parse(json));
		}
		for (String s : playerSlots) Curios.SLOTS.put(s, slots.getOrDefault(s, 1));
		// Only en_us lang files are read, whatever language the client would use.
		for (var e : list("assets")) if (e.getKey().endsWith("/lang/en_us.json")) {
			Map<String, String> lang = new HashMap<>();
			for (var x : json(e.getValue()).getAsJsonObject().entrySet()) lang.put(x.getKey(), x.getValue().getAsString());
			Lang.putAll(lang);
		}
	}

	static Set<ResourceLocation> resolve(Map<ResourceLocation, List<String>> tags, ResourceLocation tag, Set<ResourceLocation> seen) {
		Set<ResourceLocation> out = new LinkedHashSet<>();
		if (seen.add(tag)) for (String v : tags.getOrDefault(tag, List.of()))
			if (v.startsWith("#")) out.addAll(resolve(tags, new ResourceLocation(v.substring(1)), seen));
			else out.add(new ResourceLocation(v));
		return out;
	}

	static void loadRecipes() {
		Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
		RECIPE_ERRORS.clear();
		try {
			for (var e : list("data")) {
				String[] p = e.getKey().split("/", 4);
				if (p.length < 4 || !p[2].equals("recipes") || !p[3].endsWith(".json")) continue;
				var id = new ResourceLocation(p[1], p[3].substring(0, p[3].length() - 5));
				try {
					JsonObject json = json(e.getValue()).getAsJsonObject();
					// Conditions get the empty context, so tag conditions cannot see loaded tags
					// as they can in Forge's recipe manager.
					if (json.has("conditions") && !net.minecraftforge.common.crafting.CraftingHelper.processConditions(json, "conditions", ICondition.IContext.EMPTY)) continue;
					var s = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
					if (s == null) throw new IllegalArgumentException("Unknown recipe serializer " + json.get("type"));
					recipes.put(id, s.m_6729_(id, json));
				} catch (Exception ex) {
					RECIPE_ERRORS.put(id, ex);
					LOG.error("Parsing error loading recipe {}", id, ex);
				}
			}
		} catch (Exception ex) { throw new IllegalStateException(ex); }
		Game.server.m_129894_().m_44024_(recipes.values());
		List<Recipe<?>> client = new ArrayList<>();
		for (Recipe r : recipes.values()) {
			var buf = new net.minecraft.network.FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
			buf.m_130085_(ForgeRegistries.RECIPE_SERIALIZERS.getKey(r.m_7707_()));
			buf.m_130085_(r.m_6423_());
			r.m_7707_().m_6178_(buf, r);
			client.add(ForgeRegistries.RECIPE_SERIALIZERS.getValue(buf.m_130281_()).m_8005_(buf.m_130281_(), buf));
		}
		Minecraft.m_91087_().level.m_7465_().m_44024_(client);
	}

	static Reader reader(URL u) throws Exception { return new InputStreamReader(u.openStream(), "UTF-8"); }

	static JsonElement json(URL u) throws Exception { try (var r = reader(u)) { return JsonParser.parseReader(r); } }

	static List<Map.Entry<String, URL>> list(String folder) throws Exception {
		List<Map.Entry<String, URL>> out = new ArrayList<>();
		for (URL u : Collections.list(LOADER.getResources(folder))) scan(u, folder, out);
		Path packs = Game.server.worldDir().resolve("datapacks");
		if (folder.equals("data") && Files.isDirectory(packs)) try (var s = Files.list(packs)) { for (Path p : s.toList()) if (Files.isDirectory(p = p.resolve("data"))) scan(p.toUri().toURL(), "data", out); }
		out.sort(Map.Entry.comparingByKey());
		return out;
	}

	static List<Map.Entry<String, URL>> scan(URL url, String folder, List<Map.Entry<String, URL>> out) throws Exception {
		String prefix = folder.isEmpty() ? "" : folder + "/";
		if (url.getProtocol().equals("jar")) {
			var c = (JarURLConnection) url.openConnection();
			for (var j : Collections.list(c.getJarFile().entries()))
				if (!j.isDirectory() && j.getName().startsWith(prefix)) out.add(Map.entry(j.getName(), new URL("jar:" + c.getJarFileURL() + "!/" + j.getName())));
		} else {
			Path dir = Path.of(url.toURI());
			try (var s = Files.walk(dir)) { for (Path f : s.filter(Files::isRegularFile).toList()) out.add(Map.entry(prefix + dir.relativize(f).toString().replace('\\', '/'), f.toUri().toURL())); }
		}
		return out;
	}
}
