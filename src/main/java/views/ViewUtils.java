package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up the child views that the view-binding classes bind. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
