/*
 * Single-method callback that is handed each Event passed to it.
 */
package consent;

import events.Event;

public interface EventCallback {
    void onEvent(Event event);
}
