package app.flutter;

import com.lib.flutter.encrypt.FlutterAppApi;

/** The Flutter side's app API once an engine is attached (null while there is none). */
public final class FlutterBridge {

    public static FlutterAppApi api;

    private FlutterBridge() {
    }
}
