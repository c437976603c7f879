/*
 * Holds a ConstraintLayout screen with a search EditText, a frame, an icon, two RecyclerViews and
 * a title. getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final EditText searchInput;

    public final FrameLayout frame;

    public final ImageView icon;

    public final RecyclerView recyclerView;

    public final ConstraintLayout container;

    public final RecyclerView secondRecyclerView;

    public final TextView titleText;

    public SearchListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, EditText editText, FrameLayout frameLayout, ImageView imageView, LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView) {
        this.rootView = constraintLayout;
        // container is the second ConstraintLayout argument; the first is the root.
        this.container = constraintLayout2;
        this.searchInput = editText;
        this.frame = frameLayout;
        this.icon = imageView;
        // The two RecyclerView arguments map in order, the first to recyclerView and the second to
        // secondRecyclerView. Each list needs its own adapter set by the caller.
        this.recyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
        this.titleText = textView;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
