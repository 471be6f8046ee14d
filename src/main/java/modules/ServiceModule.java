/*
 * Package-private providers for process-wide objects: the device id, the Room database and the
 * DAOs read from it, preferences, the session manager with its config, and the event tracker. The
 * static factories in this package call them and add Dagger's non-null check. The DAOs belong to
 * whichever AppDatabase instance the graph passes in.
 */
package modules;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import androidx.room.Room;

import com.dalmero.screen.colorcall.data.db.AppDatabase;

import app.cache.SessionConfig;
import app.settings2.AppPreferences;
import app.videocall.dao.CacheResHomeDao;
import app.videocall.dao.VideoCallDao;
import monitoring.TpMonitoring;
import session.AppSessionManager;

/** Application-wide storage, session and monitoring bindings. */
public final class ServiceModule {
  String provideAppId(Context context) {
    // Settings.Secure.getString returns null when the setting is absent.
    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // Mapping null to "" keeps the app id non-null, which AppIdModule's check and TpMonitoring
    // rely on.
    return androidId != null ? androidId : "";
  }

  AppDatabase provideDatabase(Application application) {
    // No migrations or builder options are set, so Room's defaults apply, including its refusal to
    // run queries on the main thread.
    return Room.databaseBuilder(application, AppDatabase.class, "video_call.db").build();
  }

  AppPreferences providePreferences(Context context) {
    return new AppPreferences(context);
  }

  AppSessionManager provideSessionManager() {
    return new AppSessionManager();
  }

  SessionConfig provideSessionConfig(AppSessionManager sessionManager) {
    return new SessionConfig(sessionManager);
  }

  /** The session config is asked for first because building it sets the session keys. */
  TpMonitoring provideTpMonitoring(Context context, SessionConfig sessionConfig, AppSessionManager sessionManager, String appId) {
    return new TpMonitoring(context, appId);
  }

  VideoCallDao provideVideoCallDao(AppDatabase database) {
    return database.getVideoCallDao();
  }

  CacheResHomeDao provideCacheResHomeDao(AppDatabase database) {
    return database.getCacheResHomeDao();
  }
}
