/*
 * Creates pages for a fragment-hosted pager from a list of Integers. Position 0 gets a
 * FeedbackFragment, and every other position gets a GuideHowToUseFragment. Each page receives its
 * Integer in an arguments bundle and the adapter's TabListener as its callback, so the page can
 * ask the host to move on through onNext.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.feedback.FeedbackFragment;
import app.feedback.GuideHowToUseFragment;
import app.base.BaseBindingFragment;
import strings.StringDecoder;

public class ListFragmentPagerAdapter extends BaseFragmentAdapter {
    /**
     * Handed to each page when it is created, so assigning a new listener later does not reach
     * pages already built.
     */
    public TabListener listener;

    public interface TabListener {
        /** The page asks the dialog to go on to the next page. */
        void onNext();
    }

    public ListFragmentPagerAdapter(Fragment fragment, List<Integer> list, TabListener tabListener) {
        super(fragment, list);
        this.listener = tabListener;
    }

    @Override
    public Fragment createFragment(Object obj, int position) {
        BaseBindingFragment fragment;
        // Unboxing throws NullPointerException if the list holds null at this position.
        int intValue = ((Integer) obj).intValue();
        // The choice rests on the index alone, not the value: a list of 5 and 7 gives a
        // FeedbackFragment holding 5 and a GuideHowToUseFragment holding 7.
        if (position == 0) {
            int defaultFlag = FeedbackFragment.DEFAULT_FLAG;
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode("", ""), intValue);
            FeedbackFragment feedbackFragment = new FeedbackFragment();
            fragment = feedbackFragment;
            fragment.setArguments(bundle);
            feedbackFragment.callback = this.listener;
        } else {
            int noFlags = GuideHowToUseFragment.NO_FLAGS;
            Bundle bundle2 = new Bundle();
            bundle2.putInt(StringDecoder.decode("", ""), intValue);
            GuideHowToUseFragment guideHowToUseFragment = new GuideHowToUseFragment();
            fragment = guideHowToUseFragment;
            fragment.setArguments(bundle2);
            guideHowToUseFragment.callback = this.listener;
        }
        return fragment;
    }
}
