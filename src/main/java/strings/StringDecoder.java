package strings;

/**
 * The app's hidden-string helper. The first commit holds its callers only, with the hidden texts already left
 * out; it decodes nothing and hands back the text it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
