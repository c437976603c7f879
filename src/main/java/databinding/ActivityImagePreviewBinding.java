/*
 * Holds the views of the image preview screen, a pager with back, next, previous, share and action
 * controls, in final fields set once by the constructor. Some fields have names that differ from
 * their constructor parameters, and getRoot hands back the top ConstraintLayout.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityImagePreviewBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final FrameLayout btnBack;

    public final ImageView btnNext;

    public final ImageView btnPrevious;

    public final FrameLayout flRight;

    public final FrameLayout flShare;

    public final Group group;

    public final ImageView ivAction;

    public final LinearLayoutCompat llToolBar;

    public final AppCompatTextView tvRight;

    public final TextView tvTitle;

    public final ViewPager2 viewPager;

    /**
     * On assignment flBack becomes btnBack, ivNext becomes btnNext and ivLast becomes btnPrevious.
     * Callers use the field names, so match by parameter name when building this.
     */
    public ActivityImagePreviewBinding(ConstraintLayout rootView, FrameLayout flBack, FrameLayout flRight, FrameLayout flShadowBottom, FrameLayout flShadowTop, FrameLayout flShare, Group group, ImageView ivAction, ImageView ivBack, ImageView ivLast, ImageView ivNext, LinearLayoutCompat llToolBar, AppCompatTextView tvRight, TextView tvTitle, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = flBack;
        this.btnNext = ivNext;
        this.btnPrevious = ivLast;
        this.flRight = flRight;
        this.flShare = flShare;
        this.group = group;
        this.ivAction = ivAction;
        this.llToolBar = llToolBar;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        // The root of the whole preview layout.
        return this.rootView;
    }
}
