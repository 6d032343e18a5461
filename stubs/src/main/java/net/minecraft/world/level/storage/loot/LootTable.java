// Stand-in for Minecraft's LootTable: a JSON reader (pools, rolls, item/empty/loot_table entries, set_count, set_nbt, conditions) and the roll.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.predicates.*;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

public class LootTable {
	public static final LootTable f_79105_ = new LootTable(List.of(), List.of());
	private final List<Pool> pools;
	private final List<Fn> functions;
	ResourceLocation id;

	private record Pool(JsonElement rolls, List<Entry> entries, List<LootItemCondition> conditions, List<Fn> functions) {}
	private record Entry(String type, Item item, ResourceLocation name, int weight, List<LootItemCondition> conditions, List<Fn> functions) {}
	private record Fn(BiFunction<ItemStack, LootContext, ItemStack> op, List<LootItemCondition> conditions) {}

	private LootTable(List<Pool> pools, List<Fn> functions) { this.pools = pools; this.functions = functions; }
	public ResourceLocation getLootTableId() { return id; }

	public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
		LootContext c = new LootContext(params, id);
		ObjectArrayList<ItemStack> loot = roll(c);
		for (IGlobalLootModifier m : Host.LOOT_MODIFIERS) loot = new ObjectArrayList<>(m.apply(loot, c));
		return loot;
	}
	public void m_79131_(LootContext c, Consumer<ItemStack> out) { roll(c).forEach(out); }

	public ObjectArrayList<ItemStack> roll(LootContext c) {
		ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
		for (Pool p : pools) if (all(p.conditions, c)) for (int i = (int) num(p.rolls, c, true); i > 0; i--) {
			List<Entry> es = new ArrayList<>();
			int total = 0;
			for (Entry e : p.entries) if (all(e.conditions, c)) { es.add(e); total += e.weight; }
			if (es.isEmpty() || es.size() > 1 && total <= 0) continue;
			Entry pick = es.get(0);
			if (es.size() > 1) { int r = c.m_230907_().m_188503_(total), k = 0; while ((r -= es.get(k).weight) >= 0) k++; pick = es.get(k); }
			List<ItemStack> made = switch (pick.type) {
				case "minecraft:item" -> List.of(new ItemStack(pick.item));
				case "minecraft:loot_table" -> c.m_78952_().m_7654_().m_278653_().m_278676_(pick.name).roll(c);
				default -> List.of();
			};
			for (ItemStack s : made) if (!(s = apply(functions, apply(p.functions, apply(pick.functions, s, c), c), c)).m_41619_()) out.add(s);
		}
		return out;
	}
	private static boolean all(List<LootItemCondition> cs, LootContext c) { for (LootItemCondition x : cs) if (!x.test(c)) return false; return true; }
	private static ItemStack apply(List<Fn> fs, ItemStack s, LootContext c) { for (Fn f : fs) if (all(f.conditions, c)) s = f.op.apply(s, c); return s; }

	private static float num(JsonElement e, LootContext c, boolean whole) {
		if (e.isJsonPrimitive()) return whole ? Math.round(e.getAsFloat()) : e.getAsFloat();
		JsonObject o = e.getAsJsonObject();
		RandomSource r = c.m_230907_();
		switch (o.has("type") ? new ResourceLocation(o.get("type").getAsString()).m_135815_() : "uniform") {
			case "constant": return num(o.get("value"), c, whole);
			case "uniform": {
				float a = num(o.get("min"), c, whole), b = num(o.get("max"), c, whole);
				return !whole ? a + r.m_188501_() * (b - a) : a >= b ? a : a + r.m_188503_((int) (b - a) + 1);
			}
			default: throw new JsonSyntaxException("Unknown number provider " + o);
		}
	}

	public static LootTable fromJson(JsonObject json) {
		List<Pool> pools = new ArrayList<>();
		for (JsonElement pe : arr(json, "pools")) {
			JsonObject p = pe.getAsJsonObject();
			List<Entry> entries = new ArrayList<>();
			for (JsonElement ee : arr(p, "entries")) {
				JsonObject e = ee.getAsJsonObject();
				String type = new ResourceLocation(e.get("type").getAsString()).toString();
				JsonElement n = e.has("name") ? e.get("name") : e.get("value");
				ResourceLocation name = n == null ? null : new ResourceLocation(n.getAsString());
				boolean item = type.equals("minecraft:item");
				if (!item && !type.equals("minecraft:empty") && !type.equals("minecraft:loot_table")) throw new JsonSyntaxException("Unknown loot entry type " + type);
				if (!type.equals("minecraft:empty") && name == null || item && !ForgeRegistries.ITEMS.containsKey(name)) throw new JsonSyntaxException("Bad name in " + e);
				entries.add(new Entry(type, item ? ForgeRegistries.ITEMS.getValue(name) : null, name, e.has("weight") ? e.get("weight").getAsInt() : 1, conditions(e), functions(e)));
			}
			if (!p.has("rolls")) throw new JsonSyntaxException("Missing rolls in loot pool");
			pools.add(new Pool(p.get("rolls"), entries, conditions(p), functions(p)));
		}
		return new LootTable(pools, functions(json));
	}
	private static Iterable<JsonElement> arr(JsonObject o, String key) { return o.has(key) ? o.getAsJsonArray(key) : new JsonArray(); }
	private static List<LootItemCondition> conditions(JsonObject o) {
		List<LootItemCondition> l = new ArrayList<>();
		for (JsonElement e : arr(o, "conditions")) l.add(LootItemConditions.fromJson(e.getAsJsonObject()));
		return l;
	}
	private static List<Fn> functions(JsonObject o) {
		List<Fn> l = new ArrayList<>();
		for (JsonElement fe : arr(o, "functions")) {
			JsonObject f = fe.getAsJsonObject();
			String type = new ResourceLocation(f.get("function").getAsString()).toString();
			BiFunction<ItemStack, LootContext, ItemStack> op;
			if (type.equals("minecraft:set_count")) {
				boolean add = f.has("add") && f.get("add").getAsBoolean();
				op = (s, c) -> { s.m_41764_(Math.max(0, Math.min((add ? s.m_41613_() : 0) + (int) num(f.get("count"), c, true), s.m_41741_()))); return s; };
			} else if (type.equals("minecraft:set_nbt") && new Snbt(f.get("tag").getAsString()).value() instanceof CompoundTag tag) op = (s, c) -> { merge(s.m_41784_(), tag); return s; };
			else throw new JsonSyntaxException("Unknown loot function " + f);
			l.add(new Fn(op, conditions(f)));
		}
		return l;
	}
	private static void merge(CompoundTag into, CompoundTag from) {
		for (String k : from.getAllKeys()) {
			if (from.get(k) instanceof CompoundTag f && into.get(k) instanceof CompoundTag t) merge(t, f);
			else into.m_128365_(k, from.get(k).copy());
		}
	}

	private static final class Snbt {
		private final String s;
		private int i;

		Snbt(String s) { this.s = s; }
		Tag value() {
			if (eat('{')) {
				CompoundTag t = new CompoundTag();
				if (!eat('}')) { do { String k = word(); expect(':'); t.m_128365_(k, value()); } while (eat(',')); expect('}'); }
				return t;
			}
			if (eat('[')) {
				ListTag l = new ListTag();
				if (!eat(']')) { do l.add(value()); while (eat(',')); expect(']'); }
				return l;
			}
			boolean quoted = i < s.length() && "\"'".indexOf(s.charAt(i)) >= 0;
			String w = word();
			if (quoted || !w.matches("[-+]?\\d+[bBsS]?|true|false")) return StringTag.valueOf(w);
			if (w.length() > 3 && w.endsWith("e")) return ByteTag.valueOf((byte) (w.equals("true") ? 1 : 0));
			char t = Character.toLowerCase(w.charAt(w.length() - 1));
			String n = Character.isDigit(t) ? w : w.substring(0, w.length() - 1);
			return t == 'b' ? ByteTag.valueOf(Byte.parseByte(n)) : t == 's' ? ShortTag.valueOf(Short.parseShort(n)) : IntTag.valueOf(Integer.parseInt(n));
		}
		private boolean eat(char c) {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
			if (i < s.length() && s.charAt(i) == c) { i++; return true; }
			return false;
		}
		private void expect(char c) { if (!eat(c)) throw new JsonSyntaxException("Expected '" + c + "' at " + i + " in " + s); }
		private String word() {
			eat(' ');
			char q = i < s.length() ? s.charAt(i) : 0;
			StringBuilder b = new StringBuilder();
			if (q == '"' || q == '\'') {
				for (i++; i < s.length() && s.charAt(i) != q; i++) b.append(s.charAt(i) == '\\' ? s.charAt(++i) : s.charAt(i));
				expect(q);
			} else while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_-.+".indexOf(s.charAt(i)) >= 0)) b.append(s.charAt(i++));
			return b.toString();
		}
	}
}
