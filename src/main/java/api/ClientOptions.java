package api;

/**
 * Options a sign-in client is built with.
 */
public interface ClientOptions {
}
