// Stand-in for the app's native library (the "zoe" decoder, not in the first commit): it reports itself loaded
// and decodes nothing, handing back the text it is given, as StringDecoder does for the hidden strings.
package app.tool.decode;

public final class Decoder {

    /** Whether the native library loaded: the splash stops with a "reinstall from Play" prompt when not. */
    public static boolean loaded = true;

    /** Whether the decoding calls may be made. */
    public static boolean available = true;

    private Decoder() {
    }

    /** A configuration file downloaded from the server, as text. */
    public static String decodeStringServer(String text) {
        return text;
    }

    /** A configuration file bundled in the assets, as text. */
    public static String decodeStringNative(String text) {
        return text;
    }
}
