// Stand-in for Forge's Event.
package net.minecraftforge.eventbus.api;

public class Event {
	public enum Result { DENY, DEFAULT, ALLOW }
	private boolean canceled;
	private Result result = Result.DEFAULT;

	public boolean isCanceled() { return canceled; }
	public void setCanceled(boolean cancel) {
		// This throws IllegalStateException, while Forge throws UnsupportedOperationException
		// here.
		if (!getClass().isAnnotationPresent(Cancelable.class)) throw new IllegalStateException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
		canceled = cancel;
	}
	public Result getResult() { return result; }
	public void setResult(Result value) { result = value; }
}
