/*
 * Pairs a ConstraintLayout root with a badge icon and an avatar held as a RoundRectImageView. The
 * constructor stores the three views as given, and getRoot returns the root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class RoundAvatarBinding implements ViewBinder {
    public final ConstraintLayout rootView;
    public final AppCompatImageView badgeIcon;
    public final RoundRectImageView avatarImage;

    public RoundAvatarBinding(ConstraintLayout root, AppCompatImageView badgeIcon, RoundRectImageView avatarImage) {
        this.rootView = root;
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatarImage;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
