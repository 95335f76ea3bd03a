// Stand-in for the User Messaging Platform (UMP) consent entry point (not on Maven Central): one
// consent manager per app, handed out through manager.
package consent;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentProvider {
    private static ConsentProvider instance;

    public final AtomicReference<Object> manager = new AtomicReference<Object>(new ConsentManager());

    public static synchronized ConsentProvider forActivity(Activity activity) {
        if (instance == null) {
            instance = new ConsentProvider();
        }
        return instance;
    }
}
