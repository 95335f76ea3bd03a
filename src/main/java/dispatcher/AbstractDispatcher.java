package dispatcher;

/**
 * A dispatcher that runs blocks on threads of its own.
 */
public abstract class AbstractDispatcher extends BaseDispatcher {
}
