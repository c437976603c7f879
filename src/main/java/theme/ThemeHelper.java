package theme;

import android.app.Activity;
import android.view.View;

import network.ConnectivityChecker;

/** Dark status bar icons on the light theme, light ones on the dark theme. */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static void apply(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (ConnectivityChecker.getInstance(activity).isDarkTheme()) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
