// Stand-in for ExoPlayer's Player (not served): playback states and the listener.
package media.player;

public interface PlayerControl {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(PlaybackError error) {
        }

        default void onRenderedFirstFrame() {
        }
    }
}
