package context;

/**
 * The context a dispatcher is handed along with each block it runs.
 */
public interface DispatchContext {
}
