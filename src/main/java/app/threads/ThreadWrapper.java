package app.threads;

/**
 * Thread factory whose threads run at a raised background priority.
 */
public class ThreadWrapper {
}
