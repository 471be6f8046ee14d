// Stand-in for ExoPlayer's DefaultHttpDataSource (not served): the stand-in player fetches nothing.
package media.http;

public final class HttpSource {
    private HttpSource() {
    }

    public static final class Factory {
        /**
         * The user agent is not kept, while ExoPlayer's factory sends it with each request.
         */
        public Factory setUserAgent(String userAgent) {
            return this;
        }
    }
}
