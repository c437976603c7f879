/*
 * Wraps a FrameLayout root holding a ConstraintLayout content area and a RecyclerViewAtViewPager2
 * list. getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;
import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;

public final class RecyclerFrameBinding2 implements ViewBinder {
  public final FrameLayout rootView;

  public final ConstraintLayout contentLayout;

  /**
   * Typed as the custom list view, so callers get its extra behaviour without casting.
   */
  public final RecyclerViewAtViewPager2 listView;

  public RecyclerFrameBinding2(FrameLayout rootView,
      ConstraintLayout contentLayout, RecyclerViewAtViewPager2 listView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listView = listView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
