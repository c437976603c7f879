/*
 * Creates ViewPager2 pages in one of two modes fixed by the constructor used: built from a
 * fragment it makes the two how-to pages, built from an activity it makes a RecentStatusFragment
 * for each position.
 */
package app.bralatra;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseFragmentAdapter;

import java.util.List;

import recentstatus.RecentStatusFragment;

public class HowToPagerAdapter extends BaseFragmentAdapter {

    // 0: how-to pages hosted by a fragment, 1: recent status pages hosted by an activity
    public final int adapterType;

    public HowToPagerAdapter(@NonNull Fragment fragment, List tabs) {
        super(fragment, tabs);
        adapterType = 0;
    }

    public HowToPagerAdapter(@NonNull FragmentActivity fragment, List tabs) {
        super(fragment, tabs);
        adapterType = 1;
    }

    @NonNull
    @Override
    public Fragment createFragment(Object tab, int position) {
        switch (adapterType) {
            case 0: {
                Fragment fragment;
                // Position 0 gets HowToUsePageFragment and every other position
                // HowToUsePageFragment2, each with an empty argument Bundle; the tab object is not
                // read.
                if (position == 0) {
                    Bundle args = new Bundle();
                    fragment = new HowToUsePageFragment();
                    fragment.setArguments(args);
                } else {
                    Bundle args = new Bundle();
                    fragment = new HowToUsePageFragment2();
                    fragment.setArguments(args);
                }
                return fragment;
            }
            default: {
                Bundle args = new Bundle();
                Fragment fragment = new RecentStatusFragment();
                // The page position is passed on, so position 3 yields a RecentStatusFragment
                // whose POSITION_KEY argument is 3.
                args.putInt(RecentStatusFragment.POSITION_KEY, position);
                fragment.setArguments(args);
                return fragment;
            }
        }
    }
}
