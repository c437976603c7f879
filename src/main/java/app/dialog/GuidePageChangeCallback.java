/*
 * Keeps the how-to dialog's selected tab at full opacity as ViewPager2 reports selections. It
 * remembers the last tab binding in selectedTab, so the next selection dims only that one, to 0.7.
 */
package app.dialog;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** Highlights the tab of the how-to dialog's selected page and dims the one selected before. */
public class GuidePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HowToUseDialog dialog;
    public final List tabViews;
    public ViewBinding selectedTab;

    public GuidePageChangeCallback(HowToUseDialog dialog, List tabViews) {
        this.dialog = dialog;
        this.tabViews = tabViews;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions with no tab are ignored, so a pager with more pages than tabs leaves the
        // highlight as it was.
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        ViewBinding tab = (ViewBinding) tabViews.get(position);
        tab.getRoot().setAlpha(1f);
        // selectedTab is null on the first call. Reselecting the same page skips the dim, so the
        // current tab is not faded.
        if (selectedTab != null && selectedTab != tab) {
            selectedTab.getRoot().setAlpha(0.7f);
        }
        selectedTab = tab;
    }
}
