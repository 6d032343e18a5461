// Stand-in for DataFixerUpper's RecordCodecBuilder (decodes a JSON object field by field).
package com.mojang.serialization.codecs;

import com.google.gson.*;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.*;
import com.mojang.serialization.Codec;
import java.util.function.*;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	private final Function<JsonObject, F> decoder;

	public RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }
	static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> app) { return (RecordCodecBuilder<O, F>) app; }
	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
		// A non-object throws JsonParseException; DataFixerUpper reports an error result instead.
		return Codec.of(json -> { if (!json.isJsonObject()) throw new JsonParseException("Not a JSON object: " + json); return record.decoder.apply(json.getAsJsonObject()); });
	}

	public static final class Mu<O> {}
	public static final class Instance<O> implements Applicative<Mu<O>> {
		/**
		 * Only one-field group exists; DataFixerUpper's group takes many fields.
		 */
		public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }
		@Override public <A, B, R> App<Mu<O>, R> ap2(BiFunction<A, B, R> f, App<Mu<O>, A> a, App<Mu<O>, B> b) {
			RecordCodecBuilder<O, A> ra = unbox(a); RecordCodecBuilder<O, B> rb = unbox(b);
			return new RecordCodecBuilder<>(json -> f.apply(ra.decoder.apply(json), rb.decoder.apply(json)));
		}
	}
}
