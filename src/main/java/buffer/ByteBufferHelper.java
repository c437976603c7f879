package buffer;

import java.util.concurrent.atomic.AtomicReference;

/** Byte buffer helpers: a reusable temporary array, and the part of an array a buffer covers. */
public final class ByteBufferHelper {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private ByteBufferHelper() {
    }

    /** The part of data a buffer covers: from offset, limit bytes. */
    public static final class SafeArray {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public SafeArray(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
