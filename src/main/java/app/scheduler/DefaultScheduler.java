package app.scheduler;

import dialog.ConfirmDialog;

public final class DefaultScheduler extends ConfirmDialog {
    /**
     * Shared single instance; the class adds no members of its own to ConfirmDialog.
     */
    public static final DefaultScheduler INSTANCE = new DefaultScheduler();
}
