/*
 * Each call yields a new AppSessionManager from ServiceModule, checked non-null by Dagger, which
 * cannot fail here.
 */
package modules;

import dagger.internal.Preconditions;
import session.AppSessionManager;

/** Factory of the AppSessionManager binding: calls ServiceModule.provideSessionManager. */
public final class AppSessionModule {
  public static AppSessionManager provide(ServiceModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager());
  }
}
