package helper;

import app.media.dispatch.EventDispatcher;

/** Helper kept by the scheduler dispatcher it was made for. */
public class SchedulerHelper {
    public final EventDispatcher owner;

    public SchedulerHelper(EventDispatcher owner) {
        this.owner = owner;
    }
}
