package app.inputcontent;

import android.os.Bundle;

/** Gets the content the keyboard commits; true if it took it. */
public interface InputCallback {
    boolean commitContent(InputContentCompat inputContentCompat, int flags, Bundle bundle);
}
