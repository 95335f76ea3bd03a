/*
 * Callback interface that receives an authentication result or a sign-out notice.
 */
package auth;

import api.ClientCallback;

import result.AuthResult;

public interface AuthListener extends ClientCallback {
    void onResult(AuthResult result);
    void onSignOut();
}
