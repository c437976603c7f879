package app.io;

/** A segment of a byte buffer (8 KiB), kept in AdOverlayHandler's pool when free. */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    /** Shared with another buffer: never pooled. */
    public boolean shared;
    public BufferSegment next;
    public BufferSegment prev;
}
