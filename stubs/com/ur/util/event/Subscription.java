// Stand-in for the host program's Subscription.
package com.ur.util.event;

/** Ends a subscription when disposed. */
public class Subscription {

	/** Subscribed to nothing: disposing it does nothing. */
	public static final Subscription NULL = new Subscription(() -> {
	});

	private final Runnable onDispose;

	public Subscription(Runnable onDispose) {
		this.onDispose = onDispose;
	}

	public void dispose() {
		onDispose.run();
	}
}
