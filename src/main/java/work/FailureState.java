package work;

import state.FontSource;

/**
 * Final state of an operation that failed with throwable.
 */
public class FailureState extends FontSource {
    public final Throwable throwable;

    public FailureState(Throwable throwable) {
        this.throwable = throwable;
    }
}
