/*
 * Holds a fixed set of timed cues and answers subtitle queries against them. The constructor
 * copies the entries into an unmodifiable list and stores each cue's start and end at 2i and 2i+1
 * of rawBoundsUs. A sorted copy of those bounds serves as the event timeline for findIndexAfter,
 * getTimeUs and getEventCount. getCues instead scans the raw pairs to find the cues active at a
 * given time.
 */
package app.subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import media.util.Assertions;
import media.util.MediaUtil;

import media.text.Cue;
import media.text.Subtitle;

final class CueTimeline implements Subtitle {
    private final List<CueEntry> cues;
    private final long[] rawBoundsUs;
    private final long[] sortedTimesUs;

    public CueTimeline(List<CueEntry> cueEntries) {
        this.cues = Collections.unmodifiableList(new ArrayList(cueEntries));
        // Two events per cue, so 3 entries give 6 event times. Equal times stay as separate
        // events.
        this.rawBoundsUs = new long[cueEntries.size() * 2];
        for (int i = 0; i < cueEntries.size(); i++) {
            CueEntry cueEntry = cueEntries.get(i);
            int index = i * 2;
            long[] bounds = this.rawBoundsUs;
            bounds[index] = cueEntry.startTimeUs;
            bounds[index + 1] = cueEntry.endTimeUs;
        }
        long[] bounds = this.rawBoundsUs;
        long[] sortedTimes = Arrays.copyOf(bounds, bounds.length);
        this.sortedTimesUs = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    @Override // text.Subtitle
    public int findIndexAfter(long timeUs) {
        // Yields -1 when the search lands past the last event time.
        int index = MediaUtil.binarySearchCeil(this.sortedTimesUs, timeUs, false, false);
        if (index >= this.sortedTimesUs.length) {
            return -1;
        }
        return index;
    }

    @Override // text.Subtitle
    public long getTimeUs(int index) {
        // Valid indices run from 0 to twice the cue count minus one.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < this.sortedTimesUs.length);
        return this.sortedTimesUs[index];
    }

    @Override // text.Subtitle
    public List<Cue> getCues(long timeUs) {
        ArrayList result = new ArrayList();
        ArrayList<CueEntry> unsetLineEntries = new ArrayList<>();
        for (int i = 0; i < this.cues.size(); i++) {
            long[] bounds = this.rawBoundsUs;
            int index = i * 2;
            // The interval is half-open: a cue spanning 1000 to 2000 us is active at 1000 but not
            // at 2000.
            if (bounds[index] <= timeUs && timeUs < bounds[index + 1]) {
                CueEntry cueEntry = this.cues.get(i);
                if (cueEntry.cue.line == Cue.DIMEN_UNSET) {
                    unsetLineEntries.add(cueEntry);
                } else {
                    result.add(cueEntry.cue);
                }
            }
        }
        // Collections.sort is stable, so cues with equal start times keep their list order.
        Collections.sort(unsetLineEntries, (first, second) -> compareByStartTime(first, second));
        // Cues without a line position are stacked upwards in start-time order
        for (int i = 0; i < unsetLineEntries.size(); i++) {
            // The i-th unset cue in start order gets line -1-i with line type 1; for example,
            // three such cues get lines -1, -2 and -3.
            result.add(unsetLineEntries.get(i).cue.buildUpon().setLine((-1) - i, 1).build());
        }
        return result;
    }

    @Override // text.Subtitle
    public int getEventCount() {
        return this.sortedTimesUs.length;
    }

    /**
     * Orders cues by start time only, ignoring end times.
     */
    private static int compareByStartTime(CueEntry first, CueEntry second) {
        return Long.compare(first.startTimeUs, second.startTimeUs);
    }
}
