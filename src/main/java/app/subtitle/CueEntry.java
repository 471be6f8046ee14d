/*
 * An immutable holder: the constructor sets all three fields once, and because it is
 * package-private, only code in app.subtitle creates entries.
 */
package app.subtitle;

import media.text.Cue;

/**
 * A cue with the time span, in microseconds, during which it shows.
 */
final class CueEntry {
    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    CueEntry(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
