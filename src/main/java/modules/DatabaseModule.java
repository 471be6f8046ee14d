/*
 * Delegates to ServiceModule.provideDatabase, which builds a Room AppDatabase on video_call.db
 * each time it is called. The DAO modules read from the result.
 */
package modules;

import android.app.Application;
import com.dalmero.screen.colorcall.data.db.AppDatabase;
import dagger.internal.Preconditions;

/** Factory of the AppDatabase binding: calls ServiceModule.provideDatabase. */
public final class DatabaseModule {
  public static AppDatabase provide(ServiceModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideDatabase(application));
  }
}
