package com.bumptech.glide;

/**
 * A connectivity monitor: the last known state and the listener told of changes.
 */
public class ConnectivityTracker {
    public boolean connected;
    public Object listener;
}
