/*
 * Holds a FrameLayout root with an inner ConstraintLayout, three FrameLayouts named flDelete,
 * flDownload and flShadow, a bottom LinearLayoutCompat and a RecyclerViewAtViewPager2 list.
 * getRoot returns the outer frame.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;

public final class ScanListBinding implements ViewBinder {

    public final FrameLayout rootView;

    public final FrameLayout flDelete;

    public final ConstraintLayout clRoot;

    public final FrameLayout flDownload;

    public final FrameLayout flShadow;

    public final LinearLayoutCompat llBottom;

    public final RecyclerViewAtViewPager2 recyclerView;

    /**
     * The arguments arrive as root, clRoot, then the three FrameLayouts in the order delete,
     * download, shadow, then llBottom and the list. This order differs from the field
     * declarations.
     */
    public ScanListBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, LinearLayoutCompat linearLayoutCompat, RecyclerViewAtViewPager2 recyclerViewAtViewPager2) {
        this.rootView = frameLayout;
        this.clRoot = constraintLayout;
        this.llBottom = linearLayoutCompat;
        this.recyclerView = recyclerViewAtViewPager2;
        this.flDelete = frameLayout2;
        this.flDownload = frameLayout3;
        this.flShadow = frameLayout4;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
