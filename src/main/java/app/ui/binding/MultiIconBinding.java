/*
 * Holds a RelativeLayout root with a frame, five icons, a title and a nested ProgressStatesBinding
 * for an included section. getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MultiIconBinding implements ViewBinder {
    public final RelativeLayout rootView;

    public final FrameLayout frame;

    public final ProgressStatesBinding listContent;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final ImageView fourthIcon;

    public final ImageView fifthIcon;

    public final TextView titleText;

    public MultiIconBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ConstraintLayout constraintLayout, ProgressStatesBinding progressStatesBinding, LinearLayoutCompat linearLayoutCompat, TextView textView, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.frame = frameLayout;
        // The icon fields take imageView2 through imageView6, one position after the first
        // ImageView argument. So firstIcon is the second image passed and fifthIcon the sixth.
        this.firstIcon = imageView2;
        this.secondIcon = imageView3;
        this.thirdIcon = imageView4;
        this.fourthIcon = imageView5;
        this.fifthIcon = imageView6;
        // listContent exposes the included section's views through the nested binding's fields.
        this.listContent = progressStatesBinding;
        this.titleText = textView;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
