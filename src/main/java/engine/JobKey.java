package engine;

/**
 * Key of the data a decode job is working on.
 */
public class JobKey {
}
