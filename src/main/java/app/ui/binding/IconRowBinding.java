/*
 * Holds a LinearLayout root, three inner LinearLayouts and three ImageViews. getRoot returns the
 * outer layout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IconRowBinding implements ViewBinder {
    public final LinearLayout rootView;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    /**
     * After the root, the next three LinearLayouts become firstLayout, secondLayout and
     * thirdLayout in order. The three ImageViews then become firstIcon, secondIcon and thirdIcon,
     * so index n of one group pairs with index n of the other.
     */
    public IconRowBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.rootView = linearLayout;
        this.firstLayout = linearLayout2;
        this.secondLayout = linearLayout3;
        this.thirdLayout = linearLayout4;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
