/*
 * Delegates to ServiceModule.provideCacheResHomeDao, which reads the DAO off the Room database.
 * AppModule.provideVideoCallQuery then consumes it.
 */
package modules;

import app.videocall.dao.CacheResHomeDao;
import com.dalmero.screen.colorcall.data.db.AppDatabase;
import dagger.internal.Preconditions;

/** Factory of the CacheResHomeDao binding: calls ServiceModule.provideCacheResHomeDao. */
public final class CacheResHomeDaoModule {
  public static CacheResHomeDao provide(ServiceModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideCacheResHomeDao(database));
  }
}
