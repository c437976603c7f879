/*
 * Holds a ConstraintLayout screen with header and body sections, a content frame, three icons, an
 * item list and a title. Fields are picked from the constructor arguments by position, and getRoot
 * returns the outer ConstraintLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding implements ViewBinder {
    public final ConstraintLayout root;

    public final ConstraintLayout bodyCard;

    public final FrameLayout contentFrame;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final ConstraintLayout headerCard;

    public final LinearLayout itemList;

    public final TextView titleText;

    public SettingsBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextView textView) {
        this.root = constraintLayout;
        // headerCard and bodyCard are the second and third ConstraintLayout arguments, in that
        // order.
        this.headerCard = constraintLayout2;
        this.bodyCard = constraintLayout3;
        this.contentFrame = frameLayout;
        this.iconOne = appCompatImageView;
        this.iconTwo = appCompatImageView2;
        // iconThree takes the fifth AppCompatImageView argument, not the third. Only iconOne and
        // iconTwo follow the argument order directly.
        this.iconThree = appCompatImageView5;
        this.itemList = linearLayout;
        // titleText is the last argument, a plain TextView that comes after the two
        // AppCompatTextView arguments.
        this.titleText = textView;
    }


    @Override
    public View getRoot() {
        return this.root;
    }
}
