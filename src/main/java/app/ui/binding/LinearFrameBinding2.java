/*
 * Wraps a LinearLayout root with a FrameLayout and one text view for direct access. getRoot
 * returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinder;

public final class LinearFrameBinding2 implements ViewBinder {
  public final LinearLayout rootView;

  public final FrameLayout frame;

  public final TextView textView;

  /**
   * The ImageView and the second and third TextView arguments are accepted but not stored, so only
   * frame and the first textView are kept.
   */
  public LinearFrameBinding2(LinearLayout rootView, FrameLayout frame,
      ImageView imageView, TextView textView, TextView textView2,
      TextView textView3) {
    this.rootView = rootView;
    this.frame = frame;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
