/*
 * Takes no inputs, and each call creates a new SecurityToken for LoadConfigModule.
 */
package modules;

import com.google.firebase.SecurityToken;

/** Provides the config token reader. */
public final class SecurityTokenModule {
  public static SecurityToken provide() {
    return new SecurityToken();
  }
}
