package app.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character sets of the broadcast tables: their texts (URL bases and extensions) are ASCII. */
public final class Encodings {

    public static final Charset TEXT_CHARSET = StandardCharsets.US_ASCII;

    private Encodings() {
    }
}
