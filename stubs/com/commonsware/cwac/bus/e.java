/*
 * Stand-in (not served under this name) for the message bus: hands each message, sent from any
 * thread, to the main thread.
 */
package com.commonsware.cwac.bus;

import android.os.Handler;
import android.os.Looper;

public class e {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void a(Runnable message) {
		handler.post(message);
	}
}
