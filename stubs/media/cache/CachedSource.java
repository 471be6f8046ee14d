// Stand-in for ExoPlayer's CacheDataSource (not served): the stand-in player reads nothing through it.
package media.cache;

import media.http.HttpSource;

public final class CachedSource {
    private CachedSource() {
    }

    /**
     * The setters drop their arguments, while ExoPlayer's factory keeps them to build sources that
     * read through the cache.
     */
    public static final class Factory {
        public Factory setCache(MediaCache cache) {
            return this;
        }

        public Factory setUpstreamFactory(HttpSource.Factory upstreamFactory) {
            return this;
        }

        public Factory setFlags(int flags) {
            return this;
        }
    }
}
