package android.support.v4.media.session;

import android.util.JsonReader;

import java.io.IOException;

/** Shared helpers of the app's code. */
public final class b_2 {
    private b_2() {
    }

    public static String d(JsonReader reader) throws IOException {
        return reader.nextName();
    }

    public static String k(String first, String second, StringBuilder sb, Object value) {
        sb.append(first);
        sb.append(second);
        sb.append(value);
        return sb.toString();
    }
}
