package app.launch;

/**
 * Makes a new object when a launcher's pool has none to hand out.
 */
public interface ResultListener {
    Object createRequestHelper();
}
