package app.events;

import java.util.ArrayList;

/**
 * Events queued by id and handed out together by flush; no listener is registered here, so flush
 * only empties the queue.
 */
public final class EventQueue {
    public final ArrayList<Object[]> pending = new ArrayList<>();

    public void queue(int eventId, Object event) {
        pending.add(new Object[] {eventId, event});
    }

    public void flush() {
        pending.clear();
    }
}
