package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' sign-in Scope (not on Maven Central): an OAuth scope.
 * Only the (version, name) constructor the code calls; nothing reads the name, so it is not kept.
 */
public class Scope {
    public Scope(int version, String name) {
    }
}
