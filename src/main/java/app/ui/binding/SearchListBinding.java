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

    public final EditText etSearch;

    public final FrameLayout fl;

    public final ImageView ivIcon;

    public final RecyclerView rvCountryList;

    public final ConstraintLayout container;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public SearchListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, EditText editText, FrameLayout frameLayout, ImageView imageView, LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.etSearch = editText;
        this.fl = frameLayout;
        this.ivIcon = imageView;
        this.rvCountryList = recyclerView;
        this.recyclerView = recyclerView2;
        this.titleText = textView;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
