/*
 * Static entry point for the config loader binding. It forwards the session manager and the token
 * reader to ConfigModule.provideLoadConfigUseCase, whose freshly constructed object always passes
 * Dagger's null check.
 */
package modules;

import app.remoteconfig.LoadConfigUseCase;
import com.google.firebase.SecurityToken;
import dagger.internal.Preconditions;
import session.AppSessionManager;

/** Factory of the LoadConfigUseCase binding: calls ConfigModule.provideLoadConfigUseCase. */
public final class LoadConfigModule {
  public static LoadConfigUseCase provide(ConfigModule module, AppSessionManager sessionManager, SecurityToken securityToken) {
    return Preconditions.checkNotNullFromProvides(module.provideLoadConfigUseCase(sessionManager, securityToken));
  }
}
