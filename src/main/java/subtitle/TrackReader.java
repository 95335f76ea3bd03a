/*
 * Queries timed events: their count, times, next index and entries.
 */
package subtitle;

import java.util.List;

public interface TrackReader {
    int getEventCount();

    List getEntries(long timeUs);

    int getNextEventIndex(long timeUs);

    long getEventTime(int index);
}
