/*
 * Delegates to ServiceModule.provideSessionConfig. TpMonitoringModule takes the resulting
 * SessionConfig as an input, so it is built before the tracker.
 */
package modules;

import app.cache.SessionConfig;
import dagger.internal.Preconditions;
import session.AppSessionManager;

/** Factory of the SessionConfig binding: calls ServiceModule.provideSessionConfig. */
public final class SessionConfigModule {
  public static SessionConfig provide(ServiceModule module, AppSessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionConfig(sessionManager));
  }
}
