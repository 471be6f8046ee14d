/*
 * Wraps a response body stream so the connection behind it goes back through a ConnectionHolder:
 * it is released for reuse at end of stream or on close, and aborted when a read or available call
 * fails. After that the wrapped stream is null, so later reads return -1 and available returns 0,
 * while any read after close throws. With no holder, the wrapped stream is closed in each case.
 */
package net.garmeren;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.Args;

public class ResponseInputStream extends InputStream {

    /**
     * Null once the connection has been released or aborted; each path that hands it back sets it
     * to null in a finally block.
     */
    protected InputStream wrappedStream;
    private final ConnectionHolder connectionHolder;
    /**
     * Set only by close; it separates a caller's close from the stream simply running out.
     */
    private boolean closed;

    public ResponseInputStream(final InputStream in, final ConnectionHolder connectionHolder) {
        super();
        Args.notNull(in, "Wrapped stream");
        this.wrappedStream = in;
        this.closed = false;
        this.connectionHolder = connectionHolder;
    }

    /**
     * Error path: the finally sets the stream to null even when abortConnection or close throws,
     * so the connection is never handed back twice.
     */
    protected void releaseStreamSafely() throws IOException {
        if (this.wrappedStream != null) {
            try {
                final boolean closeWrapped = connectionHolder != null ?
                        connectionHolder.abortConnection(wrappedStream) : true;
                if (closeWrapped) {
                    this.wrappedStream.close();
                }
            } finally {
                this.wrappedStream = null;
            }
        }
    }

    @Override
    public int available() throws IOException {
        int available = 0; // not -1
        if (ensureOpen()) {
            try {
                available = wrappedStream.available();
            } catch (IOException ex) {
                // A failed available call aborts the connection before the error is rethrown.
                releaseStreamSafely();
                throw ex;
            }
        }
        return available;
    }

    @Override
    public void close() throws IOException {
        // closed is set before the release, so later reads fail even if the release throws.
        this.closed = true;
        closeStream();
    }

    /**
     * Normal close path: it uses releaseConnection, not abort, so the connection can be reused; a
     * second close finds the stream null and does nothing.
     */
    protected void closeStream() throws IOException {
        if (this.wrappedStream != null) {
            try {
                final boolean closeWrapped = connectionHolder != null ?
                        connectionHolder.releaseConnection(wrappedStream) : true;
                if (closeWrapped) {
                    this.wrappedStream.close();
                }
            } finally {
                this.wrappedStream = null;
            }
        }
    }

    /**
     * A negative count is end of stream; the connection goes to releaseConnection for reuse.
     */
    protected void releaseIfEndOfStream(final int reading) throws IOException {
        // A count of 0, as a zero-length read returns, leaves the stream attached.
        if (wrappedStream != null && reading < 0) {
            try {
                final boolean closeWrapped = connectionHolder != null ?
                        connectionHolder.releaseConnection(wrappedStream) : true;
                if (closeWrapped) {
                    this.wrappedStream.close();
                }
            } finally {
                this.wrappedStream = null;
            }
        }
    }

    /**
     * Returns false once the stream has been handed back; read then returns -1 and available
     * returns 0.
     */
    protected boolean ensureOpen() throws IOException {
        if (this.closed) {
            throw new IOException("Attempted read on closed stream.");
        }
        return this.wrappedStream != null;
    }

    @Override
    public int read() throws IOException {
        // Stays -1 when no wrapped stream remains, which callers read as end of stream.
        int reading = -1;
        if (ensureOpen()) {
            try {
                reading = wrappedStream.read();
                releaseIfEndOfStream(reading);
            } catch (IOException ex) {
                releaseStreamSafely();
                throw ex;
            }
        }
        return reading;
    }

    @Override
    public int read(final byte[] b) throws IOException {
        // Reads into the whole array; a null array throws NullPointerException here, before the
        // open check.
        return read(b, 0, b.length);
    }

    @Override
    public int read(final byte[] b, final int offset, final int length) throws IOException {
        int reading = -1;
        if (ensureOpen()) {
            try {
                reading = wrappedStream.read(b, offset, length);
                releaseIfEndOfStream(reading);
            } catch (IOException ex) {
                // Aborts through abortConnection, then rethrows the original error.
                releaseStreamSafely();
                throw ex;
            }
        }
        return reading;
    }

}
