package loader;

import androidx.activity.result.c_2;

import java.util.ArrayList;

/**
 * Registry of model loaders, built on a pool; no loader is registered in this app.
 */
public class LoaderRegistry {
    public final c_2 pool;

    public LoaderRegistry(c_2 pool) {
        this.pool = pool;
    }

    public synchronized ArrayList getLoaders(Class modelClass) {
        return new ArrayList();
    }

    public synchronized ModelLoader lookup(Class modelClass, Class dataClass) {
        return null;
    }
}
