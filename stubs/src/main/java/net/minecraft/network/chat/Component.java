// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
	MutableComponent m_6881_();

	static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, null); }
	static MutableComponent m_237119_() { return m_237113_(""); }
	static MutableComponent m_237115_(String key) { return m_237110_(key); }
	static MutableComponent m_237110_(String key, Object... args) { return translatableWithFallback(key, null, args); }
	static MutableComponent m_264568_(String key, String fallback) { return translatableWithFallback(key, fallback); }
	static MutableComponent literal(String text) { return m_237113_(text); }
	static MutableComponent translatable(String key) { return m_237115_(key); }
	static MutableComponent translatableWithFallback(String key, String fallback, Object... args) { return new MutableComponent(null, key, fallback, args); }
}
