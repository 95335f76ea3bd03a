package engine;

/**
 * Disk cache strategy by mode: 1 passes data on, 2 caches all but cached data, others cache
 * remote data.
 */
public class StrategyImpl extends Strategy {
    public final int mode;

    public StrategyImpl(int mode) {
        this.mode = mode;
    }
}
