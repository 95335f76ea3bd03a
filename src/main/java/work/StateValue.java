package work;

import state.OperationState;

/**
 * State of a queued operation; INITIAL is the state it starts in.
 */
public interface StateValue {
    OperationState INITIAL = new OperationState();
}
