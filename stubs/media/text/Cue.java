// Stand-in for ExoPlayer's text.Cue (not served): the members the app's subtitle copy uses.
package media.text;

public final class Cue {
    /** An unset dimension, such as a line that was not given. */
    public static final float DIMEN_UNSET = -Float.MAX_VALUE;

    public final float line;
    public final int lineType;

    private Cue(float line, int lineType) {
        this.line = line;
        this.lineType = lineType;
    }

    public Builder buildUpon() {
        // Only the line and its type are copied, while ExoPlayer's buildUpon carries the text,
        // position, size and every other field too.
        return new Builder().setLine(line, lineType);
    }

    public static final class Builder {
        private float line = DIMEN_UNSET;
        private int lineType = Integer.MIN_VALUE;

        public Builder setLine(float line, int lineType) {
            this.line = line;
            this.lineType = lineType;
            return this;
        }

        public Cue build() {
            return new Cue(line, lineType);
        }
    }
}
