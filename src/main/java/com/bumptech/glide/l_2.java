package com.bumptech.glide;

/**
 * A connectivity monitor: the last known state (l) and the listener told of changes (m).
 */
public class l_2 {
    public boolean l;
    public Object m;
}
