/*
 * Delegates to ConfigModule.provideAppName, which always builds a label/version string, so the
 * non-null check passes.
 */
package modules;

import android.content.Context;
import dagger.internal.Preconditions;

/** Factory of the String binding: calls ConfigModule.provideAppName. */
public final class AppNameModule {
  public static String provide(ConfigModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAppName(context));
  }
}
