// Stand-in for the UMP "consent info update failed" listener (not on Maven Central). The consent
// request never fails here, so it keeps nothing and is never called.
package response;

import consent.ResultListener;

public final class ResultCallback {
    public ResultCallback(int kind, ResultListener listener) {
    }
}
