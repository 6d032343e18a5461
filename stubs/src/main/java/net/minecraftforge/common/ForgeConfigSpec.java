// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.*;
import com.electronwill.nightconfig.core.*;

public class ForgeConfigSpec {
	private final Map<List<String>, ConfigValue<?>> values;
	private final Map<List<String>, String> sections;
	private CommentedConfig config;

	private ForgeConfigSpec(Map<List<String>, ConfigValue<?>> values, Map<List<String>, String> sections) { this.values = values; this.sections = sections; }
	/**
	 * Stores the data as given; Forge's setConfig also corrects it when it fails the spec and
	 * saves file-backed configs.
	 */
	public void setConfig(CommentedConfig data) { config = data; }

	public int correct(CommentedConfig data) {
		int fixes = prune(data, List.of());
		for (ConfigValue<?> v : values.values()) {
			Object raw = data.get(v.path), fixed = v.correct(raw);
			if (fixed != raw) { data.set(v.path, fixed); fixes++; }
			if (v.comment != null) data.setComment(v.path, v.comment);
		}
		sections.forEach((path, comment) -> { if (data.get(path) instanceof Config) data.setComment(path, comment); });
		return fixes;
	}

	private int prune(Config data, List<String> at) {
		int fixes = 0;
		for (String key : new ArrayList<>(data.valueMap().keySet())) {
			List<String> p = new ArrayList<>(at);
			p.add(key);
			if (values.containsKey(p)) continue;
			if (data.get(List.of(key)) instanceof Config sub && values.keySet().stream().anyMatch(v -> v.size() > p.size() && v.subList(0, p.size()).equals(p))) fixes += prune(sub, p);
			else { data.remove(List.of(key)); fixes++; }
		}
		return fixes;
	}

	public static class Builder {
		private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
		private final Map<List<String>, String> sections = new LinkedHashMap<>();
		private final List<String> current = new ArrayList<>();
		private String comment;

		public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
		public Builder push(String path) {
			current.addAll(Arrays.asList(path.split("\\.")));
			if (comment != null) sections.put(List.copyOf(current), comment);
			comment = null;
			return this;
		}
		public Builder pop() {
			if (current.isEmpty()) throw new IllegalArgumentException("Attempted to pop with no section pushed");
			current.remove(current.size() - 1);
			return this;
		}
		private List<String> path(String name) { List<String> p = new ArrayList<>(current); p.addAll(Arrays.asList(name.split("\\."))); return List.copyOf(p); }
		private <V extends ConfigValue<?>> V add(V v) {
			if (v.correct(v.def) != v.def) throw new IllegalArgumentException("Default of " + v.path + " fails validation: " + v.def);
			values.put(v.path, v);
			comment = null;
			return v;
		}
		public BooleanValue define(String name, boolean def) { return add(new BooleanValue(path(name), def, comment)); }
		public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(path(name), def, range(min, max), min, max)); }
		public DoubleValue defineInRange(String name, double def, double min, double max) { return add(new DoubleValue(path(name), def, range(min, max), min, max)); }
		private String range(Object min, Object max) { return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max; }
		public ForgeConfigSpec build() {
			ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(values), new LinkedHashMap<>(sections));
			values.values().forEach(v -> v.spec = spec);
			return spec;
		}
	}

	public abstract static class ConfigValue<T> implements Supplier<T> {
		final List<String> path;
		final T def;
		final String comment;
		ForgeConfigSpec spec;

		ConfigValue(List<String> path, T def, String comment) { this.path = path; this.def = def; this.comment = comment; }
		abstract Object correct(Object raw);
		@SuppressWarnings("unchecked") T convert(Object raw) { return (T) raw; }
		private CommentedConfig data() {
			if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
			return spec.config;
		}
		public List<String> getPath() { return path; }
		@Override public T get() { Object raw = data().get(path); return raw == null ? def : convert(raw); }
		public void set(T value) { data().set(path, value); }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, boolean def, String comment) { super(path, def, comment); }
		@Override Object correct(Object raw) { return raw instanceof Boolean ? raw : def; }
	}

	public static class IntValue extends ConfigValue<Integer> {
		private final int min, max;
		IntValue(List<String> path, int def, String comment, int min, int max) { super(path, def, comment); this.min = min; this.max = max; }
		@Override Object correct(Object raw) {
			if (!(raw instanceof Integer || raw instanceof Long)) return def;
			long v = ((Number) raw).longValue();
			return v < min ? (Integer) min : v > max ? (Integer) max : raw instanceof Integer ? raw : (Integer) (int) v;
		}
		@Override Integer convert(Object raw) { return ((Number) raw).intValue(); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		private final double min, max;
		DoubleValue(List<String> path, double def, String comment, double min, double max) { super(path, def, comment); this.min = min; this.max = max; }
		@Override Object correct(Object raw) {
			if (!(raw instanceof Number n) || Double.isNaN(n.doubleValue())) return def;
			double v = n.doubleValue();
			return v < min ? (Double) min : v > max ? (Double) max : raw instanceof Double ? raw : (Double) v;
		}
		@Override Double convert(Object raw) { return ((Number) raw).doubleValue(); }
	}
}
