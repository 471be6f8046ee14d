/*
 * Drives ResponseInputStream over in-memory streams, with a ConnectionHolder that records each
 * call it receives. A two-byte body read to end-of-stream must release the connection exactly
 * once, with no abort and no reusability query. An IOException from the underlying stream must
 * abort the connection instead and still reach the caller.
 */
package net.garmeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResponseInputStreamTest {
    /**
     * Holder calls in the order they arrive; cleared between the two cases so each case is checked
     * on its own.
     */
    private final List<String> heard = new ArrayList<>();

    private final ConnectionHolder holder = new ConnectionHolder() {
        @Override
        public boolean abortConnection(InputStream stream) {
            heard.add("abort");
            return true;
        }

        @Override
        public boolean releaseConnection(InputStream stream) {
            heard.add("release");
            return true;
        }

        @Override
        public boolean isReusable(InputStream stream) {
            heard.add("reusable?");
            return true;
        }
    };

    @Test
    public void aBodyReadToItsEndReleasesTheConnectionAndAReadErrorAbortsIt() throws IOException {
        ResponseInputStream whole = new ResponseInputStream(new ByteArrayInputStream(new byte[] {1, 2}), holder);
        // The buffer holds eight bytes, so one read takes the whole two-byte body and the next
        // read reports the end.
        assertEquals(2, whole.read(new byte[8]));
        assertEquals(-1, whole.read());
        assertEquals(List.of("release"), heard);

        heard.clear();
        ResponseInputStream broken = new ResponseInputStream(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        }, holder);
        assertThrows(IOException.class, broken::read);
        // A failed read gives an abort only, never a release, although the stream was not read to
        // its end.
        assertEquals(List.of("abort"), heard);
    }
}
