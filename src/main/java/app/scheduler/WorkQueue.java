/*
 * A fixed ring of 128 task slots: add stores at producerIndex, poll takes from consumerIndex, and
 * stealAt removes the task at a given index. Both indices only grow and are masked with & 127 to
 * pick a slot, so their difference is the queued count even after int overflow.
 * blockingTasksInBuffer counts queued tasks whose taskContext.l is 1.
 */
package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {

    public final AtomicReferenceArray buffer;

    private volatile Object lastScheduledTask;

    private volatile int producerIndex;

    private volatile int consumerIndex;

    private volatile int blockingTasksInBuffer;

    public WorkQueue() {
        AtomicReferenceArray atomicReferenceArray = new AtomicReferenceArray(128);
        this.buffer = atomicReferenceArray;
    }

    public final Task add(Task task) {
        // Buffer full: the task is handed back to the caller.
        if (WorkQueue.producerIndexUpdater.get(this) - WorkQueue.consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        if (task.taskContext.l == 1) {
            WorkQueue.blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // producerIndex is read and then incremented without a compare-and-set, so only one thread
        // may add at a time. A slot can still be full after a poller has claimed its index but
        // before it clears the slot, which is why add waits here.
        int slot = WorkQueue.producerIndexUpdater.get(this) & 127;
        while (this.buffer.get(slot) != null) {
            Thread.yield();
        }
        // The task is stored before the index advances, so a poller that sees the new index also
        // sees the task in its slot.
        this.buffer.lazySet(slot, task);
        WorkQueue.producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final Task poll() {
        while (true) {
            int next = WorkQueue.consumerIndexUpdater.get(this);
            if (next - WorkQueue.producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int slot = next & 127;
            // Winning the compare-and-set claims this index; a thread that loses rereads the index
            // and tries again.
            if (WorkQueue.consumerIndexUpdater.compareAndSet(this, next, next + 1)) {
                Task task = (Task) this.buffer.getAndSet(slot, null);
                // A null slot was emptied by stealAt; the index is already claimed, so the loop
                // moves on to the next one.
                if (task == null) {
                    continue;
                }
                if (task.taskContext.l == 1) {
                    WorkQueue.blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
        }
    }

    public final Task stealAt(int index, boolean blockingOnly) {
        int slot = index & 127;
        AtomicReferenceArray buffer = this.buffer;
        Task element = (Task) buffer.get(slot);
        // Only take the task when its blocking flag matches the requested kind.
        if (element != null && (element.taskContext.l == 1) == blockingOnly) {
            do {
                // Retries while the slot still holds the same task and returns null once another
                // thread has taken it. The count drops only for blocking tasks, matching what add
                // counted.
                if (buffer.compareAndSet(slot, element, null)) {
                    if (blockingOnly) {
                        WorkQueue.blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return element;
                }
            } while (buffer.get(slot) == element);
        }
        return null;
    }

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");

    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");

    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");

    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
}
