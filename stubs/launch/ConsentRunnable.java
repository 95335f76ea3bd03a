package launch;

import android.app.Activity;

import callbacks.ConsentCallback;
import consent.StatusBox;
import response.ResultCallback;
import tasks.TaskExecutor;

/**
 * Stand-in for the UMP consent info request (not on Maven Central). Consent is not required here,
 * so the request succeeds at once; kind selects its use.
 */
public final class ConsentRunnable implements Runnable {
    public final TaskExecutor taskExecutor;
    public final Activity activity;
    public final StatusBox parameters;
    public final ConsentCallback onSuccess;
    public final ResultCallback onFailure;
    public final int kind;

    public ConsentRunnable(TaskExecutor taskExecutor, Activity activity, StatusBox parameters,
            ConsentCallback onSuccess, ResultCallback onFailure, int kind) {
        this.taskExecutor = taskExecutor;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public void run() {
        onSuccess.onSuccess();
    }
}
