/*
 * Contract for a subtitle decoder: queue timed inputs, set position, dequeue buffers, flush,
 * release.
 */
package subtitle;

public interface TextDecoder {
    void queueInputBuffer(SubtitleInput inputBuffer);

    void setPositionUs(long positionUs);

    Object dequeueOutputBuffer();

    Object dequeueInputBuffer();

    void flush();

    void release();
}
