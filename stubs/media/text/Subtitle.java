// Stand-in for ExoPlayer's text.Subtitle (not served).
package media.text;

import java.util.List;

public interface Subtitle {
    int findIndexAfter(long timeUs);

    int getEventCount();

    long getTimeUs(int index);

    List<Cue> getCues(long timeUs);
}
