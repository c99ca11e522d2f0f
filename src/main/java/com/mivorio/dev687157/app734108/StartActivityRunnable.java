/*
 * Launches the stored intent from the stored context each time run is called; constructing it
 * launches nothing.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
	private final Context context;
	private final Intent intent;

	public StartActivityRunnable(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		context.startActivity(intent);

	}

}
