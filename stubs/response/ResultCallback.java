package response;

import com.google.android.gms.internal.ads.gn0;

import consent.ResultListener;

/**
 * Stand-in for the UMP "consent info update failed" listener (not on Maven Central): hands the
 * error to the listener; kind selects its use.
 */
public final class ResultCallback {
    public final int kind;
    public final ResultListener listener;

    public ResultCallback(int kind, ResultListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    public void onFailure(gn0 error) {
        listener.onError(error);
    }
}
