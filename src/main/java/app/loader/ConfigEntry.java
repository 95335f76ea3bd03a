/*
 * Immutable holder for one decode step. It bundles the data, resource and transcode classes with
 * their decoder list, transcoder and pool, does no work itself, and keeps the list it is given
 * rather than a copy.
 */
package app.loader;

import app.transcode.DefaultTranscoder;

import java.util.List;

/**
 * One decode step: data, resource and transcode classes with their decoders and transcoder.
 */
public final class ConfigEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List decoders;
    public final DefaultTranscoder transcoder;
    public final Object pool;

    public ConfigEntry(Class dataClass, Class resourceClass, Class transcodeClass, List decoders, DefaultTranscoder transcoder, Object pool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.pool = pool;
    }
}
