/*
 * Holds a LinearLayoutCompat with four text views under fixed field names; getRoot returns the
 * LinearLayoutCompat.
 */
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
    public final TextView tvContent1;

    @NonNull
    public final TextView tvLater;

    @NonNull
    public final AppCompatTextView tvRecommend;

    @NonNull
    public final TextView tvSwitch;

    /**
     * Parameter names differ from field names: title fills tvContent1, subtitle tvLater, badge
     * tvRecommend and caption tvSwitch, so code using this binding must go by the field names.
     */
    public LinearLayoutTextBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull AppCompatTextView badge,
            @NonNull TextView caption,
            @NonNull TextView otherText) {
        this.root = root;
        this.tvContent1 = title;
        this.tvLater = subtitle;
        this.tvRecommend = badge;
        this.tvSwitch = caption;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
