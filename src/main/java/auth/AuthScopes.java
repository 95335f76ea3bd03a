/*
 * Exposes a shared ClientKey constant built with the value 2. Loading the class also constructs
 * Scope objects for profile and email.
 */
package auth;

import com.google.android.gms.common.api.Scope;

import signin.ClientKey;

public abstract class AuthScopes {
   public static final ClientKey DEFAULT_SCOPE = new ClientKey(2);

   static {
      new Scope(1, "profile");
      new Scope(1, "email");
   }
}
