// Stand-in for ExoPlayer's SimpleCache (not served): the stand-in player streams nothing, so it caches nothing in its folder.
package media.cache;

import java.io.File;

import media.database.CacheDatabaseProvider;

public final class MediaCache {
    /**
     * Nothing is kept or locked, while ExoPlayer's SimpleCache throws if another instance already
     * uses the same folder.
     */
    public MediaCache(File cacheDir, LruEvictor evictor, CacheDatabaseProvider databaseProvider, byte[] secretKey,
                      boolean legacyIndexSwap, boolean preferLegacyIndex) {
    }
}
