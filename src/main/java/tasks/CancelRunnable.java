/*
 * Runs on the owner's executor and, while holding the owner's lock, calls onCanceled only if the
 * listener is still set at that moment.
 */
package tasks;

public final class CancelRunnable implements Runnable {
	public final CancelListener owner;

	public CancelRunnable(CancelListener cancelListener) {
		owner = cancelListener;
	}

	@Override
	public final void run() {
		synchronized (CancelListener.getLock(owner)) {
			if (CancelListener.getListener(owner) != null) {
				CancelListener.getListener(owner).onCanceled();
			}
		}
	}
}
