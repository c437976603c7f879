/*
 * Decodes a table section from a metadata buffer into AitApplication entries. After checking the
 * first byte, a BitReader walks the fixed header and then each application record, reading its
 * control code and its descriptors. A base URL comes from tag 2 descriptors whose protocol field
 * is 3, and a URL extension comes from tag 21 descriptors. An application is kept only when both
 * parts were found, and its URL is base plus extension. A section that yields no application
 * decodes to null.
 */
package app.dvb;

import app.bits.BitReader;
import app.encoding.Encodings;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AitParser extends SimpleMetadataDecoder {
    @Override
    public Metadata decode(MetadataInputBuffer metadataBuffer, ByteBuffer byteBuffer) {
        // Any first byte other than 116 rejects the buffer with null.
        if (byteBuffer.get() != 116) {
            return null;
        }
        BitReader reader = new BitReader(byteBuffer.array(), byteBuffer.limit());
        reader.skipBits(12);
        int sectionLength = reader.readBits(12);
        // sectionEnd is a byte index. The length counts bytes after the length field, and its last
        // 4 are left out so the loop stops before them. For example, length 40 read at byte
        // position 3 gives an end of 39.
        int sectionEnd = reader.bytePosition() + sectionLength - 4;
        reader.skipBits(44);
        // Skips a variable-length block whose size in bytes is the 12-bit value read here.
        reader.skipBytes(reader.readBits(12));
        reader.skipBits(16);
        ArrayList arrayList = new ArrayList();
        // Each pass reads one application: 48 skipped bits, an 8-bit control code, 4 skipped bits,
        // then a 12-bit byte length for its descriptor loop.
        while (reader.bytePosition() < sectionEnd) {
            reader.skipBits(48);
            int controlCode = reader.readBits(8);
            reader.skipBits(4);
            int loopLength = reader.readBits(12);
            int loopEnd = reader.bytePosition() + loopLength;
            // Both parts reset for each application, so a URL is never built from parts of two
            // different applications.
            String base = null;
            String extension = null;
            // Each descriptor is tag, length, then body. descriptorEnd marks where the next one
            // starts, however much of this body was read.
            while (reader.bytePosition() < loopEnd) {
                int tag = reader.readBits(8);
                int length = reader.readBits(8);
                int descriptorEnd = reader.bytePosition() + length;
                if (tag == 2) {
                    int protocol = reader.readBits(16);
                    reader.skipBits(8);
                    if (protocol == 3) {
                        // Entries are a length-prefixed string that becomes base, so a later one
                        // replaces an earlier one, followed by a count of length-prefixed items
                        // that are skipped.
                        while (reader.bytePosition() < descriptorEnd) {
                            int byteCount = reader.readBits(8);
                            Charset charset = Encodings.TEXT_CHARSET;
                            byte[] bytes = new byte[byteCount];
                            reader.readBytes(bytes, 0, byteCount);
                            base = new String(bytes, charset);
                            int count = reader.readBits(8);
                            for (int i = 0; i < count; i++) {
                                reader.skipBytes(reader.readBits(8));
                            }
                        }
                    }
                } else if (tag == 21) {
                    Charset charset = Encodings.TEXT_CHARSET;
                    byte[] bytes = new byte[length];
                    reader.readBytes(bytes, 0, length);
                    extension = new String(bytes, charset);
                }
                // Jumping to descriptorEnd (bit position is bytes times 8) keeps the reader
                // aligned after unknown tags, other protocols or partly read bodies.
                reader.setPosition(descriptorEnd * 8);
            }
            // The same jump to loopEnd aligns the reader with the next application record.
            reader.setPosition(loopEnd * 8);
            if (base != null && extension != null) {
                arrayList.add(new AitApplication(controlCode, base + extension));
            }
        }
        if (!arrayList.isEmpty()) {
            return new Metadata(arrayList);
        }
        return null;
    }
}
