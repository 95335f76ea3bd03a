package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the local "ACTION_UPDATE_DATA" broadcast; kind selects the screen. The splash (kind 3)
 * registers it while resumed. Nothing in the app sends that action, so it has nothing to do yet.
 */
public final class UpdateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public UpdateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
