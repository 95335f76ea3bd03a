package request;

import ads.AdUnitHolder;

import app.pool.ObjectPool;

/** A request for one unit, with the pool its helpers come from. */
public class ModelRequest {
    public final AdUnitHolder unit;
    public final ObjectPool pool;

    public ModelRequest(AdUnitHolder unit, ObjectPool pool) {
        this.unit = unit;
        this.pool = pool;
    }
}
