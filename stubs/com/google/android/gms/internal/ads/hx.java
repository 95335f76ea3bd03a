// Stand-in for a Google Mobile Ads internal (R8 name), not on Maven Central: keeps its registered
// listeners in b.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class hx {
    public final List<Object> b = new ArrayList<>();
}
