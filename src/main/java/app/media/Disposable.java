package app.media;

/**
 * Told when the work it belongs to is cancelled.
 */
public interface Disposable {
    void onCancel();
}
