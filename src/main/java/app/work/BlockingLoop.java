package app.work;

/**
 * One step of a loop run on its own thread; false ends the loop.
 */
public interface BlockingLoop {
    boolean step() throws InterruptedException;
}
