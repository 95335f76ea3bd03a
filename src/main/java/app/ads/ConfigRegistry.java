/*
 * Maps each (data, resource, transcode) class triple to a MultiEntry in a ConfigCache, writing
 * under a lock on that cache. A null entry is replaced by defaultConfig, so register never stores
 * null. defaultConfig is built once in the static initializer and shared by every registry.
 */
package app.ads;

import app.loader.ConfigEntry;
import app.loader.MultiEntry;

import app.transcode.DefaultTranscoder;

import app.collection.ConfigCache;

import app.key.ClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigRegistry {
    public final ConfigCache entries = new ConfigCache();
    public final AtomicReference holder = new AtomicReference();

    public static final MultiEntry defaultConfig;

    static {
        List emptyList = Collections.emptyList();
        DefaultTranscoder defaultTranscoder = new DefaultTranscoder();
        // The default uses Object for all three classes and holds a single ConfigEntry with an
        // empty list and a DefaultTranscoder.
        MultiEntry multiEntry = new MultiEntry(Object.class, Object.class, Object.class, Collections.singletonList(new ConfigEntry(Object.class, Object.class, Object.class, emptyList, defaultTranscoder, null)), null);
        defaultConfig = multiEntry;
    }

    public final void register(Class dataClass, Class resourceClass, Class transcodeClass, MultiEntry entry) {
        synchronized (this.entries) {
            this.entries.put(new ClassKey(dataClass, resourceClass, transcodeClass), entry == null ? defaultConfig : entry);
        }
    }
}
