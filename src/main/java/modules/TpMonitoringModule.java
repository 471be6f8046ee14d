/*
 * Builds the event tracker through ServiceModule.provideTpMonitoring. Requiring SessionConfig and
 * the app id as inputs forces the graph to build the session config and resolve the device id
 * before the tracker exists.
 */
package modules;

import android.content.Context;
import app.cache.SessionConfig;
import dagger.internal.Preconditions;
import monitoring.TpMonitoring;
import session.AppSessionManager;

/** Factory of the TpMonitoring binding: calls ServiceModule.provideTpMonitoring. */
public final class TpMonitoringModule {
  public static TpMonitoring provide(ServiceModule module, Context context, SessionConfig sessionConfig, AppSessionManager sessionManager, String appId) {
    return Preconditions.checkNotNullFromProvides(module.provideTpMonitoring(context, sessionConfig, sessionManager, appId));
  }
}
