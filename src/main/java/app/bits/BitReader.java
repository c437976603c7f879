package app.bits;

import com.google.android.exoplayer2.util.ParsableBitArray;

/** Reads a byte array bit by bit (most significant bit first), with the player's bit array. */
public final class BitReader {

    private final ParsableBitArray bits;

    public BitReader(byte[] data, int limit) {
        this.bits = new ParsableBitArray(data, limit);
    }

    public int readBits(int count) {
        return bits.readBits(count);
    }

    public void skipBits(int count) {
        bits.skipBits(count);
    }

    public void skipBytes(int count) {
        bits.skipBytes(count);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        bits.readBytes(buffer, offset, length);
    }

    /** The byte the reader is in. */
    public int bytePosition() {
        return bits.getBytePosition();
    }

    /** Moves the reader to the bit. */
    public void setPosition(int bitPosition) {
        bits.setPosition(bitPosition);
    }
}
