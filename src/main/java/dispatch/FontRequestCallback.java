package dispatch;

/**
 * Told the result of a font request: the value, or a failure code.
 */
public interface FontRequestCallback {
    void onRetrieved(Object value);

    void onFailed(int code);
}
