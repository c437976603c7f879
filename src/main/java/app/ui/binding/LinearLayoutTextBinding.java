package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import viewbinding.ViewBinder;

public final class LinearLayoutTextBinding implements ViewBinder {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final AppCompatTextView badge;

    @NonNull
    public final TextView caption;

    public LinearLayoutTextBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull AppCompatTextView badge,
            @NonNull TextView caption,
            @NonNull TextView otherText) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.caption = caption;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
