// Stand-in host: the loaded language table (assets/*/lang/en_us.json) that translatable components read.
package standin;

import java.util.*;

public final class Lang {
	static final Map<String, String> TABLE = new java.util.concurrent.ConcurrentHashMap<>();

	public static void putAll(Map<String, String> entries) { TABLE.putAll(entries); }
	public static String get(String key) { return TABLE.getOrDefault(key, key); }
	public static boolean has(String key) { return TABLE.containsKey(key); }
}
