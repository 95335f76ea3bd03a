package loader;

import androidx.activity.result.FactoryPool;

import java.util.ArrayList;

/**
 * Registry of model loaders, built on a pool; no loader is registered in this app.
 */
public class LoaderRegistry {
    public final FactoryPool pool;

    public LoaderRegistry(FactoryPool pool) {
        this.pool = pool;
    }

    public synchronized ArrayList getLoaders(Class modelClass) {
        return new ArrayList();
    }

    public synchronized ModelLoader lookup(Class modelClass, Class dataClass) {
        return null;
    }
}
