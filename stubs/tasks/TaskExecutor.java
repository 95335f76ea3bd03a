// Stand-in for the UMP request executor (not on Maven Central). Consent is never required here, so a
// request has nothing to wait for and runs at once on the calling thread.
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutor {
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
