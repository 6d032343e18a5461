// Stand-in for Forge's LazyOptional: a null supplier makes it empty.
package net.minecraftforge.common.util;

import java.util.function.*;

public final class LazyOptional<T> {
	private final Supplier<T> supplier;

	private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
	public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
	/**
	 * Supplier runs on every call; Forge caches the first result.
	 */
	public void ifPresent(Consumer<? super T> consumer) { if (supplier != null) consumer.accept(supplier.get()); }
}
