// Stand-in for ExoPlayer's ExoPlaybackException (not served).
package media.player;

public class PlaybackError extends Exception {
    /**
     * Only a message is carried, while ExoPlaybackException also records an error type.
     */
    public PlaybackError(String message) {
        super(message);
    }
}
