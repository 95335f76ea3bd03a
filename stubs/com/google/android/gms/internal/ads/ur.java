// Stand-in for a Google Mobile Ads internal (R8 name): the background executor for ad work.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ur {
    public static final Executor b = Executors.newCachedThreadPool();
}
