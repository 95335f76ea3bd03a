package q4;

import android.util.SparseArray;

/** Transport stream reader: mode (a), payload readers by id (f), program maps still to read (l). */
public class b0_2 {
    public int a;
    public final SparseArray<Object> f = new SparseArray<>();
    public int l;
}
