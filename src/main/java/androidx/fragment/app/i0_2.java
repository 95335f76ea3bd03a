package androidx.fragment.app;

import android.content.Context;

import app.media.MediaHolder;

/**
 * A fragment manager: its host (p), its parent fragment (r) and its lifecycle callbacks (m).
 */
public class i0_2 {
    /** Host of the fragments; B is its context. */
    public static class Host {
        public Context B;
    }

    public Host p;
    public p_2 r;
    public MediaHolder m;
}
