package com.bumptech.glide.manager;

/**
 * Holds the listener (m) told when connectivity changes.
 */
public class r_2 {
    public ConnectivityMonitor.ConnectivityListener m;
}
