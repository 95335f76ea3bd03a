package engine;

/**
 * Disk cache strategy of a decode job.
 */
public class Strategy {
}
