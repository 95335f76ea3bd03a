/*
 * A raw, untyped HashMap under its own name, adding nothing.
 */
package cache;

import java.util.HashMap;

public class CacheMap extends HashMap {
}
