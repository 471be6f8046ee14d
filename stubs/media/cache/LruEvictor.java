// Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor (not served).
package media.cache;

public final class LruEvictor {
    /**
     * maxBytes is ignored, while ExoPlayer's evictor removes least recently used data above it.
     */
    public LruEvictor(long maxBytes) {
    }
}
