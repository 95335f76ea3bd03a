// Stand-in for the UMP consent information (not on Maven Central): its lock, whether a request was
// made, and the executor requests run on.
package consent;

import tasks.TaskExecutor;

public final class ConsentManager {
    public final Object lock = new Object();
    public boolean initialized;
    public final TaskExecutor taskExecutor = new TaskExecutor();
}
