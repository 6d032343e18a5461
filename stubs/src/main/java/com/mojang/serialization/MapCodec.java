// Stand-in for DataFixerUpper's MapCodec (one named field of a JSON object).
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
	private final String name;
	private final Codec<A> codec;

	MapCodec(String name, Codec<A> codec) { this.name = name; this.codec = codec; }
	public A decode(JsonObject json) {
		JsonElement e = json.get(name);
		if (e == null) throw new JsonParseException("No key " + name + " in " + json);
		return codec.parse(e);
	}
	/**
	 * The getter is ignored: unlike DataFixerUpper, this stub cannot encode.
	 */
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this::decode); }
}
