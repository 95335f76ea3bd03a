// Stand-in for a class R8 placed under a Google Mobile Ads name: a TS audio payload reader
// (made with a language and a kind, neither kept); it reads nothing here.
package com.google.android.gms.internal.ads;

public final class d4_2 {
    public d4_2(String language, int kind) {
    }
}
