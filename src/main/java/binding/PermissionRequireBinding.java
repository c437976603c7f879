/*
 * View binding for a permission request layout. It holds the root LinearLayout and five text
 * views, and getRoot hands the root to ViewBinder users.
 */
package binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PermissionRequireBinding implements ViewBinder {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final TextView bodyText;

    public final TextView subtitleText;

    public final TextView primaryText;

    public final TextView secondaryText;

    /**
     * The views are stored without checks, so a null argument stays null in its field.
     */
    public PermissionRequireBinding(LinearLayout rootView, TextView titleText, TextView bodyText, TextView subtitleText, TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.subtitleText = subtitleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
