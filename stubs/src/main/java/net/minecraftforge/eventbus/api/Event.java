// Stand-in for Forge's Event.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

public class Event {
	public enum Result { DENY, DEFAULT, ALLOW }
	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) @Inherited public @interface HasResult {}
	private boolean canceled;
	private Result result = Result.DEFAULT;

	public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }
	public boolean isCanceled() { return canceled; }
	public void setCanceled(boolean cancel) {
		if (!isCancelable()) throw new IllegalStateException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
		canceled = cancel;
	}
	public Result getResult() { return result; }
	public void setResult(Result value) { result = value; }
}
