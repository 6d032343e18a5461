// Stand-in for DataFixerUpper's Codec (decoding from Gson JSON only).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Function;

public interface Codec<A> {
	A parse(JsonElement json);
	static <A> Codec<A> of(Function<JsonElement, A> decoder) { return decoder::apply; }
	default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
