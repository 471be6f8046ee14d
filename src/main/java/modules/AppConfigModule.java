/*
 * Creates a fresh AppConfig over the given AppPreferences on every call, keeping nothing itself.
 */
package modules;

import app.settings.AppConfig;
import app.settings2.AppPreferences;

/** Provides the URL configuration, which reads the preferences. */
public final class AppConfigModule {
  public static AppConfig provide(AppPreferences preferences) {
    return new AppConfig(preferences);
  }
}
