/*
 * Holds the how-to layout's root, next frame, arrow icon, content text and title text.
 * WhatsDeleteHowToFragment.createBinding builds it only after all four child lookups succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;

public final class HowToBinding implements ViewBinder {
  public final ConstraintLayout rootView;

  public final FrameLayout flNext;

  public final AppCompatImageView icArrow;

  public final AppCompatTextView tvContent;

  public final AppCompatTextView tvTitle;

  /**
   * Stores each argument as given with no null check; createBinding is what guarantees the four
   * children exist.
   */
  public HowToBinding(ConstraintLayout rootView, FrameLayout flNext,
      AppCompatImageView icArrow, AppCompatTextView tvContent,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flNext = flNext;
    this.icArrow = icArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
