// Stand-in for an R8-named Google Mobile Ads internal (not on Maven Central): a player with its skip-silence flag (M) and its listener events (k).
// No ad ever loads, so nothing here does ad work.
package com.google.android.gms.internal.ads;

import app.events.EventQueue;

public class ui1 {
    public boolean M;
    public EventQueue k = new EventQueue();
}
