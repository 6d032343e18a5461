// Stand-in for Minecraft's MutableComponent (literal or translatable contents, siblings).
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import standin.Lang;

public class MutableComponent implements Component {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
	private final String text, key, fallback;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key, String fallback, Object... args) { this.text = text; this.key = key; this.fallback = fallback; this.args = args; }
	private String contents() {
		if (key == null) return text;
		String f = Lang.has(key) || fallback == null ? Lang.get(key) : fallback;
		try {
			Matcher m = ARG.matcher(f); StringBuilder b = new StringBuilder(); int next = 0;
			while (m.find()) {
				Object a = m.group(2).equals("%") ? "%" : args[m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++];
				m.appendReplacement(b, Matcher.quoteReplacement(a instanceof Component c ? c.getString() : String.valueOf(a)));
			}
			return m.appendTail(b).toString();
		} catch (IndexOutOfBoundsException e) { return key; }
	}
	public String getString() { StringBuilder b = new StringBuilder(contents()); for (Component c : siblings) b.append(c.getString()); return b.toString(); }
	public MutableComponent m_6881_() { MutableComponent c = new MutableComponent(text, key, fallback, args); c.siblings.addAll(siblings); return c; }
	public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
	public MutableComponent append(Component c) { return m_7220_(c); }
	public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
	/**
	 * Ignores the formatting and returns this unchanged, unlike Minecraft, whose withStyle applies
	 * it to the component's style.
	 */
	public MutableComponent m_130940_(ChatFormatting f) { return this; }
	@Override public String toString() { return getString(); }
}
