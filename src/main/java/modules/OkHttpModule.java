/*
 * Builds the app's OkHttpClient through ApiFactory from the cache DAO, preferences, URL config and
 * session. RetrofitModule then wraps the client, and ApiServiceModule derives the service from
 * that Retrofit.
 */
package modules;

import api.ApiFactory;
import app.settings.AppConfig;
import app.settings2.AppPreferences;
import app.videocall.dao.CacheModelDao;
import okhttp3.OkHttpClient;
import session.AppSessionManager;

/** Provides the HTTP client, whose requests go through the cache interceptor. */
public final class OkHttpModule {
  public static OkHttpClient provide(CacheModelDao cacheModelDao, AppPreferences preferences, AppConfig appConfig, AppSessionManager sessionManager) {
    return ApiFactory.okHttpClient(cacheModelDao, preferences, appConfig, sessionManager);
  }
}
