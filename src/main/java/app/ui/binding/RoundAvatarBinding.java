package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class RoundAvatarBinding implements d2.a {
    public final ConstraintLayout rootView;
    public final AppCompatImageView badgeIcon;
    public final RoundRectImageView avatarImage;

    public RoundAvatarBinding(ConstraintLayout root, AppCompatImageView badgeIcon, RoundRectImageView avatarImage) {
        this.rootView = root;
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatarImage;
    }

    @Override
    public View b() {
        return this.rootView;
    }
}
