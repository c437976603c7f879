/*
 * Sink side of buffered I/O: write takes byteCount bytes from an okio Buffer; flush, close and
 * timeout complete the contract.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface BufferSink extends Closeable, Flushable {
    void write(okio.Buffer buffer, long byteCount) throws IOException;

    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    StreamTimeout timeout();
}
