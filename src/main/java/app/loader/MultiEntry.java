/*
 * Immutable group of config entries that share one data, resource and transcode class triple, plus
 * a pool. The entries list is kept as it was passed in.
 */
package app.loader;

import java.util.List;

/**
 * The config entries for one triple of classes.
 */
public final class MultiEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List entries;
    public final Object pool;

    public MultiEntry(Class dataClass, Class resourceClass, Class transcodeClass, List entries, Object pool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.entries = entries;
        this.pool = pool;
    }
}
