package app.tabs;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/** Gives each tab of a how-to pager its view (the Android and iOS tab bindings, in order). */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final List tabViews;

    public TabConfigStrategy(List tabViews) {
        this.tabViews = tabViews;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setCustomView(((ViewBinding) tabViews.get(position)).getRoot());
    }
}
