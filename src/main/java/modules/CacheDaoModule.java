/*
 * Hands out the AppDatabase's CacheModelDao, which OkHttpModule passes into the HTTP client's
 * cache layer.
 */
package modules;

import com.dalmero.screen.colorcall.data.db.AppDatabase;

import app.videocall.dao.CacheModelDao;

/** Provides the DAO of the encrypted HTTP cache. */
public final class CacheDaoModule {
  public static CacheModelDao provide(AppDatabase database) {
    return database.getCacheModelDao();
  }
}
