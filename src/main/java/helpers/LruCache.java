/*
 * Bounded map in access order: get and put both mark an entry as recent, and a put that grows it
 * past maxSize evicts the least recently used entry.
 */
package helpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that keeps at most maxSize entries, dropping the least recently used.
 */
public class LruCache {
    public final long maxSize;
    public final LinkedHashMap<Object, Object> map;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
        // The third argument true selects access order; with maxSize 2, put A, put B, get A, put C
        // evicts B.
        this.map = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > LruCache.this.maxSize;
            }
        };
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
