/*
 * Holds a shared UTF-8 Charset and two byte-array helpers; rangeEquals does no bounds checks of
 * its own.
 */
package app.io;

import java.nio.charset.Charset;

public final class ByteUtil {
    public static final Charset utf8;

    static {
        utf8 = Charset.forName("UTF-8");
    }

    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is; size 10, offset 8, byteCount 3 fails the size -
        // offset < byteCount test.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}
