package completion;

/**
 * Called when the ad gate has closed and the screen may go on.
 */
public interface CompletionListener {
    void finishProcessing();
}
