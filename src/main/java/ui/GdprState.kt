package ui

import android.content.Context
import appstate.AppState
import java.lang.ref.WeakReference

/**
 * The consent form's state under the names GdprHelper uses. It is kept in appstate.AppState, which
 * MainActivity reads: a loaded form (AppState.initialized) is shown at the next chance, and while it is
 * open (AppState.isRestricted) no ad or update prompt is shown.
 */
object GdprState {

    /** A consent form is loaded and waits to be shown. */
    @JvmStatic
    var formLoaded: Boolean
        get() = AppState.initialized
        set(value) {
            AppState.initialized = value
        }

    /** The consent form is on screen. */
    @JvmStatic
    var formOpen: Boolean
        get() = AppState.isRestricted
        set(value) {
            AppState.isRestricted = value
        }

    /** The application context MainActivity set when it asked for the consent information. */
    @JvmStatic
    val contextRef: WeakReference<Context>?
        get() = AppState.contextRef
}
