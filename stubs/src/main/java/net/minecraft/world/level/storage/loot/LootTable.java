// Stand-in for Minecraft's LootTable: a JSON reader (pools, rolls, item/empty/loot_table entries, set_count, set_nbt, conditions) and the roll.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.predicates.*;
import net.minecraftforge.common.loot.*;
import net.minecraftforge.registries.*;
import standin.*;

public class LootTable {
	public static final LootTable f_79105_ = new LootTable(List.of(), (s, c) -> s);
	private final List<Pool> pools;
	private final Fn fn;
	ResourceLocation id;

	private interface Fn { ItemStack apply(ItemStack s, LootContext c); }
	private record Pool(JsonElement rolls, List<Entry> entries, Predicate<LootContext> when, Fn fn) {}
	private record Entry(String type, Item item, ResourceLocation name, int weight, Predicate<LootContext> when, Fn fn) {}

	private LootTable(List<Pool> pools, Fn fn) { this.pools = pools; this.fn = fn; }

	public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
		var c = new LootContext(params, id);
		var loot = roll(c);
		for (var m : Host.LOOT_MODIFIERS) loot = new ObjectArrayList<>(m.apply(loot, c));
		return loot;
	}
	public void m_79131_(LootContext c, Consumer<ItemStack> out) { roll(c).forEach(out); }

	public ObjectArrayList<ItemStack> roll(LootContext c) {
		var out = new ObjectArrayList<ItemStack>();
		// Pool bonus_rolls is never read here; Minecraft adds bonus_rolls times the context's luck
		// to the roll count.
		for (var p : pools) if (p.when.test(c)) for (int i = num(p.rolls, c); i > 0; i--) {
			var es = new ArrayList<Entry>();
			int total = 0;
			for (var e : p.entries) if (e.when.test(c)) { es.add(e); total += e.weight; }
			if (es.isEmpty() || es.size() > 1 && total <= 0) continue;
			var pick = es.get(0);
			if (es.size() > 1) { int r = c.m_230907_().m_188503_(total), k = 0; while ((r -= es.get(k).weight) >= 0) k++; pick = es.get(k); }
			List<ItemStack> made = switch (pick.type) {
				case "minecraft:item" -> List.of(new ItemStack(pick.item));
				case "minecraft:loot_table" -> c.m_78952_().m_7654_().m_278653_().m_278676_(pick.name).roll(c);
				default -> List.of();
			};
			for (var s : made) if (!(s = fn.apply(p.fn.apply(pick.fn.apply(s, c), c), c)).m_41619_()) out.add(s);
		}
		return out;
	}

	private static int num(JsonElement e, LootContext c) {
		if (e.isJsonPrimitive()) return Math.round(e.getAsFloat());
		var o = e.getAsJsonObject();
		// Only constant and uniform providers are read; Minecraft's binomial and other number
		// providers throw here.
		return switch (o.has("type") ? new ResourceLocation(o.get("type").getAsString()).m_135815_() : "uniform") {
			case "constant" -> num(o.get("value"), c);
			case "uniform" -> { int a = num(o.get("min"), c), b = num(o.get("max"), c); yield a >= b ? a : a + c.m_230907_().m_188503_(b - a + 1); }
			default -> throw new JsonSyntaxException("Unknown number provider " + o);
		};
	}

	public static LootTable fromJson(JsonObject json) {
		var pools = new ArrayList<Pool>();
		for (var p : arr(json, "pools")) {
			var entries = new ArrayList<Entry>();
			for (var e : arr(p, "entries")) {
				var type = new ResourceLocation(e.get("type").getAsString()).toString();
				var n = e.has("name") ? e.get("name") : e.get("value");
				var name = n == null ? null : new ResourceLocation(n.getAsString());
				boolean item = type.equals("minecraft:item"), empty = type.equals("minecraft:empty");
				// Only item, empty and loot_table entries are read; Minecraft's tag, dynamic,
				// alternatives, group and sequence entries are rejected here.
				if (!item && !empty && !type.equals("minecraft:loot_table")) throw new JsonSyntaxException("Unknown loot entry type " + type);
				if (!empty && name == null || item && !ForgeRegistries.ITEMS.containsKey(name)) throw new JsonSyntaxException("Bad name in " + e);
				// Entry quality is not read, so each weight stays fixed, unlike Minecraft, which
				// adds quality times luck to it.
				entries.add(new Entry(type, item ? ForgeRegistries.ITEMS.getValue(name) : null, name, e.has("weight") ? e.get("weight").getAsInt() : 1, conditions(e), functions(e)));
			}
			if (!p.has("rolls")) throw new JsonSyntaxException("Missing rolls in loot pool");
			pools.add(new Pool(p.get("rolls"), entries, conditions(p), functions(p)));
		}
		return new LootTable(pools, functions(json));
	}
	private static Iterable<JsonObject> arr(JsonObject o, String key) { return () -> (o.has(key) ? o.getAsJsonArray(key) : new JsonArray()).asList().stream().map(JsonElement::getAsJsonObject).iterator(); }
	private static Predicate<LootContext> conditions(JsonObject o) {
		Predicate<LootContext> all = c -> true;
		for (var e : arr(o, "conditions")) all = all.and(LootItemConditions.fromJson(e));
		return all;
	}
	private static Fn functions(JsonObject o) {
		Fn all = (s, c) -> s;
		for (var f : arr(o, "functions")) {
			var type = new ResourceLocation(f.get("function").getAsString()).toString();
			Fn op;
			// Only set_count and set_nbt are read; any other Minecraft loot function throws here.
			if (type.equals("minecraft:set_count")) {
				boolean add = f.has("add") && f.get("add").getAsBoolean();
				op = (s, c) -> { s.m_41764_(Math.max(0, Math.min((add ? s.m_41613_() : 0) + num(f.get("count"), c), s.m_41741_()))); return s; };
			} else if (type.equals("minecraft:set_nbt") && new Snbt(f.get("tag").getAsString()).value() instanceof CompoundTag tag) op = (s, c) -> { merge(s.m_41784_(), tag); return s; };
			else throw new JsonSyntaxException("Unknown loot function " + f);
			var when = conditions(f);
			var before = all;
			all = (s, c) -> { s = before.apply(s, c); return when.test(c) ? op.apply(s, c) : s; };
		}
		return all;
	}
	private static void merge(CompoundTag into, CompoundTag from) {
		for (var k : from.getAllKeys()) if (from.get(k) instanceof CompoundTag f && into.get(k) instanceof CompoundTag t) merge(t, f); else into.m_128365_(k, from.get(k).copy());
	}

	private static class Snbt {
		final String s;
		int i;

		Snbt(String s) { this.s = s; }
		char at() { return i < s.length() ? s.charAt(i) : 0; }
		Tag value() {
			if (eat('{')) {
				var t = new CompoundTag();
				if (!eat('}')) { do { String k = word(); expect(':'); t.m_128365_(k, value()); } while (eat(',')); expect('}'); }
				return t;
			}
			if (eat('[')) {
				var l = new ListTag();
				if (!eat(']')) { do l.add(value()); while (eat(',')); expect(']'); }
				return l;
			}
			boolean quoted = "\"'".indexOf(at()) >= 0;
			String w = word(), n = w.replaceAll("\\D$", "");
			// Decimals and numbers with l, f or d suffixes become strings here, where Minecraft's
			// SNBT reader makes long, float or double tags.
			if (quoted || !w.matches("[-+]?\\d+[bBsS]?|true|false")) return StringTag.valueOf(w);
			if (w.endsWith("e")) return ByteTag.valueOf((byte) (w.equals("true") ? 1 : 0));
			char t = Character.toLowerCase(w.charAt(w.length() - 1));
			return t == 'b' ? ByteTag.valueOf(Byte.parseByte(n)) : t == 's' ? ShortTag.valueOf(Short.parseShort(n)) : IntTag.valueOf(Integer.parseInt(n));
		}
		boolean eat(char c) {
			while (Character.isWhitespace(at())) i++;
			if (at() != c) return false;
			i++;
			return true;
		}
		void expect(char c) { if (!eat(c)) throw new JsonSyntaxException("Expected '" + c + "' at " + i + " in " + s); }
		String word() {
			eat(' ');
			char q = at();
			var b = new StringBuilder();
			if (q == '"' || q == '\'') {
				for (i++; i < s.length() && s.charAt(i) != q; i++) b.append(s.charAt(i) == '\\' ? s.charAt(++i) : s.charAt(i));
				expect(q);
			} else while (Character.isLetterOrDigit(at()) || "_-.+".indexOf(at()) >= 0) b.append(s.charAt(i++));
			return b.toString();
		}
	}
}
