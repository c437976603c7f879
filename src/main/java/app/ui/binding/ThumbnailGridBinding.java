/*
 * Holds a ConstraintLayout root with three icons, two rounded photos and a label, so callers can
 * fill thumbnail slots without view lookups. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;
import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class ThumbnailGridBinding implements ViewBinder {
  public final ConstraintLayout rootView;

  public final AppCompatImageView iconPrimary;

  public final AppCompatImageView iconSecondary;

  public final AppCompatImageView iconTertiary;

  public final RoundRectImageView photoPrimary;

  public final RoundRectImageView photoSecondary;

  public final AppCompatTextView labelText;

  /**
   * The order is iconPrimary, photoPrimary, iconSecondary, photoSecondary, iconTertiary,
   * labelText, with photoSecondary before iconTertiary. ThumbnailGridAltBinding puts iconTertiary
   * first, so calls cannot be copied between the two unchanged.
   */
  public ThumbnailGridBinding(ConstraintLayout rootView,
      AppCompatImageView iconPrimary, RoundRectImageView photoPrimary,
      AppCompatImageView iconSecondary, RoundRectImageView photoSecondary,
      AppCompatImageView iconTertiary, AppCompatTextView labelText) {
    this.rootView = rootView;
    this.iconPrimary = iconPrimary;
    this.photoPrimary = photoPrimary;
    this.iconSecondary = iconSecondary;
    this.photoSecondary = photoSecondary;
    this.iconTertiary = iconTertiary;
    this.labelText = labelText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
