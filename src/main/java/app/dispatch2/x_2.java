package app.dispatch2;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.bralatra.HowToTabsFragment;

/** {@code kind} 17: gives each tab of the how-to tabs page its view, from the fragment's tab bindings. */
public final class x_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final int kind;

    public x_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        HowToTabsFragment fragment = (HowToTabsFragment) target;
        tab.setCustomView(fragment.tabFragments.get(position).getRoot());
    }
}
