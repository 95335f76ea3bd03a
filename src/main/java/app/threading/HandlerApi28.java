/*
 * Creates a Handler whose messages are asynchronous; Handler.createAsync needs API 28.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerApi28 {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
