/*
 * Holds a LinearLayoutCompat root and two of its text views, tvContent and tvOk. The constructor
 * fills them from its first and second label arguments, in that order.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class PairLabelBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;
    public final TextView tvContent;
    public final TextView tvOk;

    public PairLabelBinding(LinearLayoutCompat root, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.rootView = root;
        this.tvContent = firstLabel;
        this.tvOk = secondLabel;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
