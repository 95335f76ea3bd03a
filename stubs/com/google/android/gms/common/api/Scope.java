package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' sign-in Scope (not on Maven Central): a named OAuth scope.
 * Only the (version, name) constructor the code calls.
 */
public class Scope {
    public final String name;

    public Scope(int version, String name) {
        this.name = name;
    }
}
