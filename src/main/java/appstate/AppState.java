package appstate;

import android.content.Context;

import java.lang.ref.WeakReference;

import strings.StringDecoder;

/**
 * The consent (GDPR) form's state that the home screen reads: whether the form is loaded and may be shown, and
 * whether it is open now (ads and the rating prompt wait meanwhile). GdprHelper keeps the same state as
 * ui.GdprState (formLoaded, formOpen, contextRef).
 */
public final class AppState {

    public static final String TAG = StringDecoder.decode("", "");

    public static WeakReference<Context> contextRef;

    /** The consent form is loaded. */
    public static boolean initialized;

    /** The consent form is open. */
    public static boolean isRestricted;

    private AppState() {
    }
}
