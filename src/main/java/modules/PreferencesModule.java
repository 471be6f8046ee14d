/*
 * Delegates to ServiceModule.providePreferences, so every call yields a new AppPreferences on the
 * context for AppConfigModule, OkHttpModule and the repositories.
 */
package modules;

import android.content.Context;
import app.settings2.AppPreferences;
import dagger.internal.Preconditions;

/** Factory of the AppPreferences binding: calls ServiceModule.providePreferences. */
public final class PreferencesModule {
  public static AppPreferences provide(ServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePreferences(context));
  }
}
