package decoder;

import subtitle.SubtitleInput;

/**
 * An input waiting in QueueDecoder's ready queue, ordered by time, then by queue order.
 */
public final class QueuedInput extends SubtitleInput implements Comparable<QueuedInput> {
    public final int mode;
    public long sequence;

    public QueuedInput(int mode) {
        this.mode = mode;
    }

    @Override
    public int compareTo(QueuedInput other) {
        int byTime = Long.compare(timeUs, other.timeUs);
        return byTime != 0 ? byTime : Long.compare(sequence, other.sequence);
    }
}
