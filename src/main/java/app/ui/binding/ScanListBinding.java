package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;

public final class ScanListBinding implements ViewBinder {

    public final FrameLayout rootView;

    public final FrameLayout firstPanel;

    public final ConstraintLayout container;

    public final FrameLayout secondPanel;

    public final FrameLayout thirdPanel;

    public final LinearLayoutCompat toolbarLayout;

    public final RecyclerViewAtViewPager2 recyclerView;

    public ScanListBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, LinearLayoutCompat linearLayoutCompat, RecyclerViewAtViewPager2 recyclerViewAtViewPager2) {
        this.rootView = frameLayout;
        this.container = constraintLayout;
        this.toolbarLayout = linearLayoutCompat;
        this.recyclerView = recyclerViewAtViewPager2;
        this.firstPanel = frameLayout2;
        this.secondPanel = frameLayout3;
        this.thirdPanel = frameLayout4;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
