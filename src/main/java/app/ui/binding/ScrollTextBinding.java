/*
 * Wraps a NestedScrollView root with title, subtitle and body text views, so a scrolling layout's
 * texts can be set directly. getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import viewbinding.ViewBinder;

public final class ScrollTextBinding implements ViewBinder {
  public final NestedScrollView rootView;

  public final TextView bodyText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Of the nine arguments, only the root and the three text views are stored. The two images and
   * three button layouts are dropped, so none of them is reachable from this binding.
   */
  public ScrollTextBinding(NestedScrollView rootView, ImageView avatarCircle,
      ImageView avatarImage, LinearLayoutCompat btnLeft,
      LinearLayoutCompat btnRight, LinearLayoutCompat btnWrapper,
      TextView bodyText, TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
