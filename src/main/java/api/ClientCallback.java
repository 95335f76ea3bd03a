package api;

/**
 * Base of the callbacks a sign-in client reports to.
 */
public interface ClientCallback {
}
