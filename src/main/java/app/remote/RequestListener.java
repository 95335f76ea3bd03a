/*
 * Callback that takes a request together with its result.
 */
package app.remote;

import app.client.Request;

public interface RequestListener {
    void sendRequest(Request request, Object result);
}
