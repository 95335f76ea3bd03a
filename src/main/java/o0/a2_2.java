package o0;

import g0.c_2;

/** Window insets by type; f(typeMask) gives the insets of those types. */
public class a2_2 {
    public c_2 f(int typeMask) {
        return new c_2();
    }
}
