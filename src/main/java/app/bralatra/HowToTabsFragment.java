/*
 * Hosts a two-tab how-to screen: a TabLayout linked to a ViewPager2 whose pages come from
 * HowToPagerAdapter, plus a next button. initViews fills tabIndices, which sizes the adapter, and
 * tabFragments, the inflated tab views that the page callback highlights and dims. The two lists
 * must keep the same length and order, because the callback indexes tabFragments by page position.
 * Tapping the next button asks the host activity to show its guide page.
 */
package app.bralatra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseBindingFragment;
import strings.StringDecoder;
import app.ui.binding.TabAndroidBinding;
import app.ui.binding.TabIosBinding;
import app.ui.binding.TabPagerBinding;
import views.ViewUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.x_2;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsBralaTraActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class HowToTabsFragment extends BaseBindingFragment implements View.OnClickListener {

    public static final int TAB_INDEX = 0;

    public ViewBinding selectedTab = null;

    public final List<Integer> tabIndices = new ArrayList<>();

    public final List<ViewBinding> tabFragments = new ArrayList<>();

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // The tab layout, next button and pager are required in that order, and the first one
        // absent is named in the thrown exception.
        View view = inflater.inflate(R.layout.fragment_layout_whats_web_howto_1, null, false);
        int missingId = R.id.tab_layout;
        TabLayout tabs = (TabLayout) ViewUtils.findChildViewById(view, R.id.tab_layout);
        if (tabs != null) {
            missingId = R.id.tv_next;
            AppCompatTextView title = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_next);
            if (title != null) {
                missingId = R.id.view_pager;
                ViewPager2 pager = (ViewPager2) ViewUtils.findChildViewById(view, R.id.view_pager);
                if (pager != null) {
                    return new TabPagerBinding((ConstraintLayout) view, tabs, title, pager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Clearing both lists keeps a second run of initViews for a recreated view from appending
        // duplicate tabs.
        tabIndices.clear();
        tabFragments.clear();

        tabIndices.add(0);
        tabFragments.add(TabAndroidBinding.inflate(getLayoutInflater()));

        tabIndices.add(1);
        tabFragments.add(TabIosBinding.inflate(getLayoutInflater()));

        HowToPagerAdapter mAdapter = new HowToPagerAdapter(this, tabIndices);
        TabPagerBinding pagerBinding = (TabPagerBinding) binding;
        // With saving disabled the pager does not restore its own state, and an offscreen limit of
        // 2 keeps both pages alive while switching.
        pagerBinding.pager.setSaveEnabled(false);
        pagerBinding.pager.setAdapter(mAdapter);
        pagerBinding.pager.setOffscreenPageLimit(2);

        // The mediator is created with auto refresh and smooth scrolling both enabled.
        new TabLayoutMediator(pagerBinding.tabs, pagerBinding.pager, true, true, new x_2(this, 17)).attach();

        pagerBinding.pager.registerOnPageChangeCallback(pageChangeListener);
        pagerBinding.title.setOnClickListener(this);
    }

    // Highlights the selected tab and dims the previously selected one
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            ViewBinding tabFrag = tabFragments.get(position);
            tabFrag.getRoot().setAlpha(1f);
            // On the first selection selectedTab is null, so only the new tab goes to full
            // opacity; afterwards the previous one drops to 0.7.
            if (selectedTab != null) {
                selectedTab.getRoot().setAlpha(0.7f);
            }
            selectedTab = tabFrag;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewBinding current = binding;
        // Unregistering keeps the pager from calling back into this fragment after its view is
        // gone.
        if (current != null && ((TabPagerBinding) current).pager != null) {
            ((TabPagerBinding) current).pager.unregisterOnPageChangeCallback(pageChangeListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the next button is handled, and only when the host is a WhatsBralaTraActivity; it
        // then shows the page named by the activity's guideTag.
        if (v == ((TabPagerBinding) binding).title) {
            FragmentActivity fragment = getActivity();
            if (fragment instanceof WhatsBralaTraActivity) {
                WhatsBralaTraActivity activity = (WhatsBralaTraActivity) fragment;
                activity.showPage(activity.guideTag);
            }
        }
    }

    @Override
    public void onFirstVisible() {

    }

}
