/*
 * Holds typed references to a RelativeLayout panel with a top view, an image named ivGetPremium, a
 * header item, three LinearLayout entries and a version label. Each field is picked from a
 * constructor argument by its position, and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class DetailPanelBinding implements ViewBinder {
    public final RelativeLayout rootView;

    public final View drawerTop;

    public final AppCompatImageView ivGetPremium;

    public final LinearLayoutCompat navHeaderItem;

    public final LinearLayout mainNavFaqApp;

    public final LinearLayout mainNavNotification;

    public final LinearLayout mainNavRemoveAd;

    public final TextView tvVersion;

    public DetailPanelBinding(RelativeLayout relativeLayout, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayoutCompat linearLayoutCompat, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, TextView textView) {
        this.rootView = relativeLayout;
        this.drawerTop = view;
        // ivGetPremium is the first of the three AppCompatImageView arguments.
        this.ivGetPremium = appCompatImageView;
        this.mainNavFaqApp = linearLayout;
        // mainNavNotification and mainNavRemoveAd take the third and fourth LinearLayout
        // arguments, while mainNavFaqApp takes the first. The caller must therefore pass the
        // layouts in exactly this order.
        this.mainNavNotification = linearLayout3;
        this.mainNavRemoveAd = linearLayout4;
        this.navHeaderItem = linearLayoutCompat;
        this.tvVersion = textView;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
