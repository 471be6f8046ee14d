/*
 * Delegates to ServiceModule.provideAppId, which turns a missing ANDROID_ID into "", so
 * checkNotNullFromProvides never throws here.
 */
package modules;

import android.content.Context;
import dagger.internal.Preconditions;

/** Factory of the String binding: calls ServiceModule.provideAppId. */
public final class AppIdModule {
  public static String provide(ServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAppId(context));
  }
}
