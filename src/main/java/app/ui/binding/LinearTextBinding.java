/*
 * Wraps a LinearLayout root with a title text view and a value text view. getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinder;

public final class LinearTextBinding implements ViewBinder {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * avatarImage is taken but not kept, so only the two text views stay reachable as fields.
   */
  public LinearTextBinding(LinearLayout rootView, ImageView avatarImage,
      TextView titleText, TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
