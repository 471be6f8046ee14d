// Stand-in for ExoPlayer's SimpleExoPlayer (not served): keeps the media item and the play, volume and state, and calls its
// listeners through buffering, ready, first frame and ended. It decodes nothing: every item plays for ITEM_DURATION_MS.
package media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import media.source.StreamSource;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaEngine {
    public static final long ITEM_DURATION_MS = 10_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<PlayerControl.Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable becomeReady = this::onReady;
    private final Runnable end = this::onEnd;
    private MediaEntry mediaEntry;
    private boolean playWhenReady;
    private int playbackState = PlayerControl.STATE_IDLE;
    private float volume = 1f;
    private int videoScalingMode = 1;
    private long positionMs;
    private long playingSinceMs = -1;

    private MediaEngine() {
    }

    public void addListener(PlayerControl.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerControl.Listener listener) {
        listeners.remove(listener);
    }

    public void setMediaSource(StreamSource source) {
        setMediaEntry(source.getMediaEntry());
    }

    public void setMediaEntry(MediaEntry entry) {
        stop(true);
        mediaEntry = entry;
    }

    public MediaEntry getCurrentMediaItem() {
        return mediaEntry;
    }

    /** Buffers at once and is ready on the next turn of the main looper. */
    public void prepare() {
        if (mediaEntry == null || playbackState != PlayerControl.STATE_IDLE) return;
        setState(PlayerControl.STATE_BUFFERING);
        handler.post(becomeReady);
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void setPlayWhenReady(boolean play) {
        if (playWhenReady == play) return;
        holdClock();
        playWhenReady = play;
        runClock();
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Back to idle at the start; with reset the media item is dropped too. */
    public void stop(boolean reset) {
        handler.removeCallbacks(becomeReady);
        holdClock();
        positionMs = 0;
        if (reset) mediaEntry = null;
        setState(PlayerControl.STATE_IDLE);
    }

    public void release() {
        stop(true);
        listeners.clear();
    }

    public void setVolume(float volume) {
        // The volume is only stored; no audio is produced, so it affects nothing.
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setVideoScalingMode(int mode) {
        // The mode is kept but never read, since no video is rendered.
        videoScalingMode = mode;
    }

    /**
     * Ready always follows prepare one looper turn later and nothing fails, so onPlayerError is
     * never called here, while ExoPlayer reports load and decode errors through it.
     */
    private void onReady() {
        setState(PlayerControl.STATE_READY);
        // This is sent on every ready, even for media with no video, while ExoPlayer sends it only
        // once a video frame is drawn.
        for (PlayerControl.Listener listener : listeners) listener.onRenderedFirstFrame();
        runClock();
    }

    private void onEnd() {
        holdClock();
        positionMs = ITEM_DURATION_MS;
        setState(PlayerControl.STATE_ENDED);
    }

    private void runClock() {
        if (playWhenReady && playbackState == PlayerControl.STATE_READY && playingSinceMs < 0) {
            playingSinceMs = SystemClock.uptimeMillis();
            handler.postDelayed(end, ITEM_DURATION_MS - positionMs);
        }
    }

    private void holdClock() {
        handler.removeCallbacks(end);
        if (playingSinceMs >= 0) {
            positionMs += SystemClock.uptimeMillis() - playingSinceMs;
            playingSinceMs = -1;
        }
    }

    private void setState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        for (PlayerControl.Listener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public MediaEngine build() {
            return new MediaEngine();
        }
    }
}
