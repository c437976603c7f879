package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinder;

public final class LinearTripleTextBinding implements ViewBinder {
  public final LinearLayout rootView;

  public final TextView bodyText;

  public final TextView subtitleText;

  public final TextView titleText;

  public LinearTripleTextBinding(LinearLayout rootView, TextView bodyText,
      TextView subtitleText, TextView titleText) {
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
