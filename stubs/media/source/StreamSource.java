// Stand-in for ExoPlayer's ProgressiveMediaSource (not served): the stand-in player reads nothing, so a source is its media item.
package media.source;

import media.cache.CachedSource;
import media.http.HttpSource;
import media.player.MediaEntry;

public final class StreamSource {
    private final MediaEntry mediaEntry;

    private StreamSource(MediaEntry mediaEntry) {
        this.mediaEntry = mediaEntry;
    }

    public MediaEntry getMediaEntry() {
        return mediaEntry;
    }

    public static final class Factory {
        /**
         * The data source factory is dropped, so no cache or HTTP setting reaches playback.
         */
        public Factory(HttpSource.Factory dataSourceFactory) {
        }

        public Factory(CachedSource.Factory dataSourceFactory) {
        }

        public StreamSource createSource(MediaEntry mediaEntry) {
            return new StreamSource(mediaEntry);
        }
    }
}
