package app.scheduler;

public final class DefaultScheduler extends SchedulerDispatcher {
    /**
     * Shared single instance; the class adds only its pool sizes, keep-alive and name.
     */
    public static final DefaultScheduler INSTANCE = new DefaultScheduler();

    private DefaultScheduler() {
        super(Math.max(2, Runtime.getRuntime().availableProcessors()), 2097150, 60000000000L, "DefaultDispatcher");
    }
}
