package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ThreeLabelBinding implements ViewBinder {
    public final LinearLayout rootView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public ThreeLabelBinding(LinearLayout root, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.rootView = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
