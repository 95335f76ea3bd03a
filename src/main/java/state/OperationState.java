package state;

/**
 * A state value; SuccessState and FailureState are its final forms.
 */
public class OperationState {
}
