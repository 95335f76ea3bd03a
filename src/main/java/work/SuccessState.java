package work;

import state.FontSource;

/**
 * Final state of an operation that succeeded.
 */
public class SuccessState extends FontSource {
}
