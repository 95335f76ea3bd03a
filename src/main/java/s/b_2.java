package s;

import java.util.HashMap;

/** Map of cached lists by key. */
public class b_2 extends HashMap<Object, Object> {
}
