package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.media.dispatch.EventDispatcher;

/** The typeface maker in use and the cache of typefaces made from resources. */
public final class TypefaceCompatCore {
    public static final EventDispatcher impl = new EventDispatcher();
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private TypefaceCompatCore() {
    }

    public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
