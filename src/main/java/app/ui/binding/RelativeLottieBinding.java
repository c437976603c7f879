package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import whatsapp.scan.whatscan.view.LottieNoSaveView;

import viewbinding.ViewBinder;

public final class RelativeLottieBinding implements ViewBinder {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LottieNoSaveView animation;

    @NonNull
    public final TextView caption;

    public RelativeLottieBinding(
            @NonNull RelativeLayout root,
            @NonNull LottieNoSaveView otherAnimation,
            @NonNull LottieNoSaveView animation,
            @NonNull TextView caption) {
        this.root = root;
        this.animation = animation;
        this.caption = caption;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
