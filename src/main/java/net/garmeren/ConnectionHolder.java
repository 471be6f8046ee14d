package net.garmeren;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hooks that ResponseInputStream calls to abort or release the connection behind a stream; a true
 * return makes the stream close the wrapped stream itself.
 */
public interface ConnectionHolder {

    boolean abortConnection(InputStream releasedStreamConnection) throws IOException;

    boolean releaseConnection(InputStream releasedStreamConnection) throws IOException;

    boolean isReusable(InputStream releasedStreamConnection);

}
