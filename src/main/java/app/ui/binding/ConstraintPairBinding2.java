/*
 * Holds a ConstraintLayout root and its nested layout, icon and label views so callers reach them
 * directly. getRoot hands back the outer root for attaching.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;

public final class ConstraintPairBinding2 implements ViewBinder {
  public final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  public final ConstraintLayout secondLayout;

  /**
   * The parameter order (root, secondLayout, icon, label) differs from the field order, so callers
   * must follow this signature.
   */
  public ConstraintPairBinding2(ConstraintLayout rootView,
      ConstraintLayout secondLayout, AppCompatImageView icon,
      AppCompatTextView label) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
