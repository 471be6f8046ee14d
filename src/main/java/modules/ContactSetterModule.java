/*
 * Delegates to AppModule.provideContactSetter, which wraps the Application in a
 * ContentResolverContactSetter, so the checked result is never null.
 */
package modules;

import android.app.Application;
import app.calls.VideoCallContactSetter;
import dagger.internal.Preconditions;

/** Factory of the VideoCallContactSetter binding: calls AppModule.provideContactSetter. */
public final class ContactSetterModule {
  public static VideoCallContactSetter provide(AppModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideContactSetter(application));
  }
}
