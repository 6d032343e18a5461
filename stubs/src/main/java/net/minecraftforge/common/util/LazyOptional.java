// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.*;

public class LazyOptional<T> {
	private final Supplier<T> supplier;
	private T value;

	private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

	public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
	public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
	public Optional<T> resolve() { if (value == null && supplier != null) value = supplier.get(); return Optional.ofNullable(value); }
	public boolean isPresent() { return resolve().isPresent(); }
	public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }
}
