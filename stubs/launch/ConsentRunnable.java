// Stand-in for the UMP consent info request (not on Maven Central). Consent is not required here,
// so the request succeeds at once: only the success callback is kept.
package launch;

import android.app.Activity;

import callbacks.ConsentCallback;
import consent.StatusBox;
import response.ResultCallback;
import tasks.TaskExecutor;

public final class ConsentRunnable implements Runnable {
    public final ConsentCallback onSuccess;

    public ConsentRunnable(TaskExecutor taskExecutor, Activity activity, StatusBox parameters,
            ConsentCallback onSuccess, ResultCallback onFailure, int kind) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        onSuccess.onSuccess();
    }
}
