package app.launch;

import androidx.activity.result.c_2;

import app.common.DefaultCallback;
import app.pool.SynchronizedPool;

public abstract class LauncherFactory {
	public static final DefaultCallback factory = new DefaultCallback(21);

	/**
	 * Each launcher gets its own pool of bufferSize, and all launchers share the one static
	 * callback.
	 */
	public static c_2 newLauncher(int bufferSize, ResultListener handler) {
		SynchronizedPool buffer = new SynchronizedPool(bufferSize);
		DefaultCallback factory = LauncherFactory.factory;
		return new c_2(buffer, handler, factory, 19);
	}
}
