package model;

/**
 * Stand-in for the UMP consent debug settings (not on Maven Central): test mode and debug
 * geography mode.
 */
public final class ConsentSettings {
    public boolean testMode;
    public int mode;
}
