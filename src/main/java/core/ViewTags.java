/*
 * Static map whose keys are held weakly, so an entry goes once its key is otherwise unreachable.
 */
package core;

import java.util.WeakHashMap;

public abstract class ViewTags {
    public static final WeakHashMap tagMap = new WeakHashMap();
}
