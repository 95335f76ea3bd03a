package app.compat;

/**
 * What runs when the user goes back.
 */
public interface BackCallback {
    void onBackInvoked();
}
