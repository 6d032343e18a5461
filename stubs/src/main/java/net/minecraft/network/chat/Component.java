// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
	Style getStyle();
	List<Component> getSiblings();
	String contents();
	MutableComponent m_6881_();
	@Override default String getString() { StringBuilder b = new StringBuilder(contents()); for (Component c : getSiblings()) b.append(c.getString()); return b.toString(); }

	static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, null); }
	static MutableComponent m_237119_() { return m_237113_(""); }
	static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, null); }
	static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, null, args); }
	static MutableComponent m_264568_(String key, String fallback) { return new MutableComponent(null, key, fallback); }
	static MutableComponent literal(String text) { return m_237113_(text); }
	static MutableComponent translatable(String key) { return m_237115_(key); }
	static MutableComponent translatableWithFallback(String key, String fallback) { return m_264568_(key, fallback); }
	static MutableComponent translatableWithFallback(String key, String fallback, Object... args) { return new MutableComponent(null, key, fallback, args); }
}
