/*
 * Delegates to AppModule.provideSyncStatusChecker, which answers with an OriginStorageChecker over
 * the preferences and URL config. That freshly built object always passes Dagger's non-null check.
 */
package modules;

import app.calls.SyncStatusChecker;
import app.settings.AppConfig;
import app.settings2.AppPreferences;
import dagger.internal.Preconditions;

/** Factory of the SyncStatusChecker binding: calls AppModule.provideSyncStatusChecker. */
public final class SyncStatusModule {
  public static SyncStatusChecker provide(AppModule module, AppPreferences preferences, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideSyncStatusChecker(preferences, appConfig));
  }
}
