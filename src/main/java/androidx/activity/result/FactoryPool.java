package androidx.activity.result;

import android.content.Context;

import app.common.DefaultCallback;
import app.launch.ResultListener;
import app.pool.ObjectPool;
import app.pool.SynchronizedPool;

/**
 * Two things merged under one name. Library side (LauncherFactory): a pool that makes a new object
 * through its factory when the store is empty. App side: a pair of a context (the activity) and a
 * string (outputPath, e.g. the side by side output path).
 */
public class FactoryPool implements ObjectPool {
    public SynchronizedPool pool;
    public ResultListener factory;
    public DefaultCallback resetter;
    public int kind;
    public String outputPath;
    public Context context;

    public FactoryPool(SynchronizedPool pool, ResultListener factory, DefaultCallback resetter, int kind) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
        this.kind = kind;
    }

    public FactoryPool(Context context, String outputPath) {
        this.context = context;
        this.outputPath = outputPath;
    }

    @Override
    public Object acquire() {
        Object instance = pool.acquire();
        return instance != null ? instance : factory.createRequestHelper();
    }

    @Override
    public boolean release(Object instance) {
        return pool.release(instance);
    }
}
