package work;

import state.OperationState;

/**
 * Final state of an operation that failed with throwable.
 */
public class FailureState extends OperationState {
    public final Throwable throwable;

    public FailureState(Throwable throwable) {
        this.throwable = throwable;
    }
}
