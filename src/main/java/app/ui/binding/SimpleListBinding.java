package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class SimpleListBinding implements d2.a {
    public final LinearLayout rootView;
    public final LinearLayoutCompat listContainer;
    public final TextView headerText;

    public SimpleListBinding(LinearLayout root, LinearLayoutCompat container, TextView header) {
        this.rootView = root;
        this.listContainer = container;
        this.headerText = header;
    }

    @Override
    public View b() {
        return this.rootView;
    }
}
