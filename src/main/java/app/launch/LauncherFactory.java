/*
 * Builds FactoryPool objects, each with a new SynchronizedPool sized by bufferSize and the given
 * handler, while all of them share the one static DefaultCallback.
 */
package app.launch;

import androidx.activity.result.FactoryPool;

import app.common.DefaultCallback;
import app.pool.SynchronizedPool;

public abstract class LauncherFactory {
	/**
	 * Created once and shared by every pool that newLauncher returns.
	 */
	public static final DefaultCallback factory = new DefaultCallback(21);

	public static FactoryPool newLauncher(int bufferSize, ResultListener handler) {
		SynchronizedPool buffer = new SynchronizedPool(bufferSize);
		DefaultCallback factory = LauncherFactory.factory;
		return new FactoryPool(buffer, handler, factory, 19);
	}
}
