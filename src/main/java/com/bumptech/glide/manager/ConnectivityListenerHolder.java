package com.bumptech.glide.manager;

/**
 * Holds the listener told when connectivity changes.
 */
public class ConnectivityListenerHolder {
    public ConnectivityMonitor.ConnectivityListener listener;
}
