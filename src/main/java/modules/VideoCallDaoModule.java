/*
 * Delegates to ServiceModule.provideVideoCallDao, which reads the DAO off the given AppDatabase.
 * Both repository bindings and PhoneStateReceiverInjector take this DAO.
 */
package modules;

import app.videocall.dao.VideoCallDao;
import com.dalmero.screen.colorcall.data.db.AppDatabase;
import dagger.internal.Preconditions;

/** Factory of the VideoCallDao binding: calls ServiceModule.provideVideoCallDao. */
public final class VideoCallDaoModule {
  public static VideoCallDao provide(ServiceModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoCallDao(database));
  }
}
