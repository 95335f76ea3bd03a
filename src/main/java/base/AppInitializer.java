package base;

import android.app.Application;

/**
 * Start-up set-up of the services the app uses, run from GlobalClass.onCreate. The ad services are
 * plain stand-ins (see stubs/) that need no set-up, so there is nothing to start here.
 */
public final class AppInitializer {
    public static void init(Application application) {
    }
}
