package window;

import android.app.Activity;
import android.view.WindowManager;

/** Lets a form screen's window shrink above the keyboard, so that its input and buttons stay in sight. */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
