package n6;

import android.content.Context;

/** Play services availability check; c(context, minVersion) gives the status code. */
public class f_2 {
    /** Play services are not present here, so this is always 1 (service missing). */
    public int c(Context context, int minVersion) {
        return 1;
    }
}
