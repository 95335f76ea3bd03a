package work;

import state.OperationState;

/**
 * Final state of an operation that succeeded.
 */
public class SuccessState extends OperationState {
}
