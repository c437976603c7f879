/*
 * Source side: read takes an okio Buffer and a byteCount limit and returns a long.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

public interface BufferSource extends Closeable {
    @Override
    void close() throws IOException;

    long read(okio.Buffer buffer, long byteCount) throws IOException;

    StreamTimeout timeout();
}
