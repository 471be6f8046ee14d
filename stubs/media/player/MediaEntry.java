// Stand-in for ExoPlayer's MediaItem (not served): the URI of what is played.
package media.player;

import android.net.Uri;

/**
 * Only the URI is held, while ExoPlayer's MediaItem also keeps a media id, a MIME type and other
 * settings.
 */
public final class MediaEntry {
    public final Uri uri;

    private MediaEntry(Uri uri) {
        this.uri = uri;
    }

    public static MediaEntry fromUri(Uri uri) {
        return new MediaEntry(uri);
    }

    public static MediaEntry fromUriString(String uri) {
        return new MediaEntry(Uri.parse(uri));
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
