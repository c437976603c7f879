package themed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context wrapped with a theme overlay, remembering which overlay it applied. */
public class ThemedContext extends ContextThemeWrapper {

    public final int themeResId;

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
