package work;

import state.FontSource;

/**
 * State of a queued operation; INITIAL is the state it starts in.
 */
public interface StateValue {
    FontSource INITIAL = new FontSource();
}
