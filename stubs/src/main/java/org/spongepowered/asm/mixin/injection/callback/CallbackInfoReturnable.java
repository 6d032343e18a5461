// Stand-in for Mixin's CallbackInfoReturnable.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
	private final String name;
	private final boolean cancellable;
	private boolean cancelled;
	private R returnValue;

	public CallbackInfoReturnable(String name, boolean cancellable) { this.name = name; this.cancellable = cancellable; }
	public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) { this(name, cancellable); this.returnValue = returnValue; }
	public boolean isCancelled() { return cancelled; }
	/**
	 * Throws IllegalStateException here, where Mixin throws its own CancellationException instead.
	 */
	public void cancel() { if (!cancellable) throw new IllegalStateException("The call " + name + " is not cancellable."); cancelled = true; }
	public void setReturnValue(R value) { cancel(); returnValue = value; }
	public R getReturnValue() { return returnValue; }
}
