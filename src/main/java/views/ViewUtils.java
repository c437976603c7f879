package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up the child views that the view-binding classes bind. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Whether the device is a tablet: its smallest width is 600dp or more. */
    public static boolean isTablet(android.content.Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
