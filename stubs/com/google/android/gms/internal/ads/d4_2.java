// Stand-in for a class R8 placed under a Google Mobile Ads name: a TS audio payload reader
// (language, kind); it reads nothing here.
package com.google.android.gms.internal.ads;

public final class d4_2 {
    public final String language;
    public final int kind;

    public d4_2(String language, int kind) {
        this.language = language;
        this.kind = kind;
    }
}
