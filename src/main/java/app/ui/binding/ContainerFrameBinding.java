/*
 * Groups a ConstraintLayout root, a FrameLayout and a nested IconCardBinding. Screens reach the
 * included sub-layout's views through innerBinding, while getRoot returns only the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;

public final class ContainerFrameBinding implements ViewBinder {
  public final ConstraintLayout rootView;

  public final FrameLayout frame;

  public final IconCardBinding innerBinding;

  public ContainerFrameBinding(ConstraintLayout rootView, FrameLayout frame,
      IconCardBinding innerBinding) {
    this.rootView = rootView;
    this.frame = frame;
    this.innerBinding = innerBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
