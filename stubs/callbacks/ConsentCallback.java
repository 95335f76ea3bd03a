// Stand-in for the UMP "consent info updated" listener (not on Maven Central). A consent form is
// never required here, so gathering ends at once without an error.
package callbacks;

import app.media.MediaHolder;
import consent.ResultListener;

public final class ConsentCallback {
    public final ResultListener listener;

    public ConsentCallback(MediaHolder owner, ResultListener listener) {
        this.listener = listener;
    }

    public void onSuccess() {
        listener.onError(null);
    }
}
