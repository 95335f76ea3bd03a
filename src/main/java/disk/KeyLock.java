package disk;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock of one cache key and how many threads use it.
 */
public final class KeyLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
