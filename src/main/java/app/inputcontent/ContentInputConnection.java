/*
 * Wraps an InputConnection so that content an IME commits reaches the stored callback before the
 * wrapped connection sees it. On API 25 and later, commitContent turns a non-null platform
 * InputContentInfo into an InputContentCompat and passes it to the callback. It delegates to super
 * only when the callback returns false.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Hands committed content to the callback first and falls back to the wrapped connection.
 */
public class ContentInputConnection extends InputConnectionWrapper {
    /**
     * Must be an InputCallbackDispatcher at run time, because commitContent casts it to that
     * class.
     */
    public final InputCallback callback;

    public ContentInputConnection(InputConnection inputConnection, boolean mutable, InputCallback callback) {
        super(inputConnection, mutable);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputCallback callback = this.callback;
        // Below API 25, or when the info is null, the callback receives null in place of a compat
        // wrapper.
        InputContentCompat inputContentCompat = inputContentInfo != null && Build.VERSION.SDK_INT >= 25
                ? new InputContentCompat(new InputContentCompat.Api25ContentInfo(inputContentInfo)) : null;
        return ((InputCallbackDispatcher) callback).commitContent(inputContentCompat, i, bundle)
                || super.commitContent(inputContentInfo, i, bundle);
    }
}
