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

    public final View view;

    public final AppCompatImageView imageView;

    public final LinearLayoutCompat headerLayout;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final TextView labelText;

    public DetailPanelBinding(RelativeLayout relativeLayout, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayoutCompat linearLayoutCompat, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, TextView textView) {
        this.rootView = relativeLayout;
        this.view = view;
        this.imageView = appCompatImageView;
        this.firstRow = linearLayout;
        this.secondRow = linearLayout3;
        this.thirdRow = linearLayout4;
        this.headerLayout = linearLayoutCompat;
        this.labelText = textView;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
