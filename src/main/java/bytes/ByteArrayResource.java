/*
 * Holds an image's byte array, rejects null when constructed, and returns that same array from
 * get.
 */
package bytes;

import engine.ResourceHolder;

/** An image's bytes as a resource. */
public class ByteArrayResource implements ResourceHolder {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes");
        }
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        // The stored array itself is returned, so changes by a caller show in later calls.
        return bytes;
    }
}
