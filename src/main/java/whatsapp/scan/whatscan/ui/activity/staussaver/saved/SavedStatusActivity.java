/*
 * Shows saved statuses on two pager tabs, images and videos, and acts on the items selected on the
 * current tab. createBinding gathers the required views or throws with the missing resource name.
 * initViews sets up ads, the view model, two custom tab views, the pager with its tab mediator,
 * and the bottom-bar listeners. Selection, select-all, share and delete all reach the current
 * page's StatusListFragment through pagerAdapter.getFragment and read its adapter's selectedItems.
 * Back leaves selection mode before closing the screen. onResume reloads statuses through an Rx
 * pipeline, and pageChangeCallback dims the previous tab.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver.saved;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.TypedFragmentAdapter;

import adsinit.AdsInit;

import app.base.HolderBindingActivity;

import app.inputcontent.InputCallbackDispatcher;

import strings.StringDecoder;

import collections.CollectionUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import network.ConnectivityChecker;

import app.ui.binding.MainTabsBinding;
import app.ui.binding.TabTextBinding;

import app.dialog.CommonDialog;
import app.dialog.SaverHowToDialog;

import java.util.ArrayList;
import java.util.List;

import app.keys.StatusItem;

import nativeads.NativeAds;


import app.rx.schedulers.RxSchedulers;

import io.reactivex.Observable;

import status.DeleteClickListener;
import status.SavedStatusViewModel;
import status.StatusListFragment;
import status.StatusLoadObserver;

import views.ViewUtils;

import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * homeIcon, searchIcon, chatsFrame and searchFrame share onClick. statusFrame gets its own
 * listener for delete.
 */
public class SavedStatusActivity extends HolderBindingActivity<MainTabsBinding>
        implements View.OnClickListener {

    public SavedStatusViewModel viewModel;
    public TypedFragmentAdapter pagerAdapter;
    /**
     * Titles are kept in page order: index 0 is images and index 1 is videos. tabViews uses the
     * same indexes, and both the mediator and pageChangeCallback rely on that.
     */
    public final List<String> titles = new ArrayList<>();
    public final List<TabTextBinding> tabViews = new ArrayList<>();
    /**
     * The tab currently drawn at full opacity. It is null until the first onPageSelected call.
     */
    public TabTextBinding selectedTab = null;


    @Override
    public MainTabsBinding createBinding(LayoutInflater inflater) {
        // Same pattern as the home screen: each lookup sets id first, so a missing view is
        // reported by its resource name in the throw below.
        View view = inflater.inflate(R.layout.activity_saved_status, null, false);
        int id = R.id.cl_root;
        FrameLayout rootFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
        if (rootFrame != null) {
            id = R.id.fl_back;
            FrameLayout backFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
            if (backFrame != null) {
                id = R.id.fl_delete;
                FrameLayout deleteFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_delete);
                if (deleteFrame != null) {
                    id = R.id.fl_holder;
                    FrameLayout holderFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_holder);
                    if (holderFrame != null) {
                        id = R.id.fl_shadow;
                        FrameLayout shadowFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow);
                        if (shadowFrame != null) {
                            id = R.id.fl_share;
                            FrameLayout shareFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
                            if (shareFrame != null) {
                                id = R.id.iv_action;
                                ImageView actionIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_action);
                                if (actionIcon != null) {
                                    id = R.id.iv_how_to;
                                    ImageView howToIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_how_to);
                                    if (howToIcon != null) {
                                        id = R.id.ll_banner_ad;
                                        LinearLayout bannerAd = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                                        if (bannerAd != null) {
                                            id = R.id.ll_bottom;
                                            LinearLayoutCompat bottomLayout = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                                    R.id.ll_bottom);
                                            if (bottomLayout != null) {
                                                id = R.id.tab_layout;
                                                TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(view, R.id.tab_layout);
                                                if (tabLayout != null) {
                                                    id = R.id.tv_title;
                                                    TextView titleText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                                    if (titleText != null) {
                                                        id = R.id.view_pager;
                                                        ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view,
                                                                R.id.view_pager);
                                                        if (viewPager != null) {
                                                            return new MainTabsBinding((LinearLayoutCompat) view, rootFrame,
                                                                    backFrame, deleteFrame, holderFrame, shadowFrame,
                                                                    shareFrame, actionIcon, howToIcon, bannerAd,
                                                                    bottomLayout, tabLayout, titleText, viewPager);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the name of the first view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public View getStateView() {
        return binding.callsFrame;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The ad modules are initialised before the view model and tabs are created.
        NativeAds.init(this);
        AdsInit.init(this);

        // ViewModel
        viewModel = new ViewModelProvider(this).get(SavedStatusViewModel.class);

        // Tabs
        titles.add(getString(R.string.tab_images));
        // Tab views are inflated before the mediator is attached, because its callback fetches
        // tabViews.get(position) for each tab.
        tabViews.add(TabTextBinding.inflate(getLayoutInflater()));
        tabViews.get(0).textView.setText(titles.get(0));

        titles.add(getString(R.string.tab_videos));
        TabTextBinding  tab = TabTextBinding.inflate(getLayoutInflater());
        tabViews.add(tab);
        tab.textView.setText(titles.get(1));

        pagerAdapter = new TypedFragmentAdapter(this, titles,1);

        // The callback is registered ahead of setAdapter and unregistered in onDestroy.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.viewPager.setAdapter(pagerAdapter);
        // Tabs setup
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true,
                (tab1, position) -> tab1.setCustomView(tabViews.get(position).root)
        ).attach();

        // Bottom Click
        binding.homeIcon.setOnClickListener(this);
        binding.searchIcon.setOnClickListener(this);
        binding.chatsFrame.setOnClickListener(this);
        // Opens the delete confirmation only when the current page has a fragment and an adapter
        // and at least one item is selected. Otherwise the tap does nothing.
        binding.statusFrame.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SavedStatusActivity activity = SavedStatusActivity.this;
                // The fragment is looked up from the current pager position at tap time, so the
                // dialog acts on whichever tab is showing.
                StatusListFragment fragment = (StatusListFragment) activity.pagerAdapter.getFragment(activity.binding.viewPager.getCurrentItem());
                if (fragment != null) {
                    SavedStatusAdapter searchAdapter = fragment.statusAdapter;
                    if (searchAdapter != null) {
                        List<StatusItem> searchSelected = searchAdapter.selectedItems;
                        if (!CollectionUtils.isEmpty(searchSelected)) {
                            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                            builder.title = activity.getString(R.string.delete_file_title);
                            builder.leftText = activity.getString(R.string.cancel);
                            String rightText = activity.getString(R.string.delete);
                            // The listener gets the adapter's live selectedItems list and the
                            // fragment. It is set only on the right button, so nothing is deleted
                            // unless the user confirms.
                            DeleteClickListener deleteListener = new DeleteClickListener(activity, searchSelected, fragment);
                            builder.rightText = rightText;
                            builder.rightListener = deleteListener;
                            new CommonDialog(builder).show();
                        }
                    }
                }
            }
        });
        binding.searchFrame.setOnClickListener(this);

        // Ads
        getLifecycle().addObserver(new BottomNativeBannerLifeCycle(this, binding.bottomBar));

    }

    @Override
    public void onBackPressed() {
        // While the current page is in selection mode, back turns selection mode off and consumes
        // the press. Only a press outside selection mode reaches super and closes the screen.
        StatusListFragment fragment = (StatusListFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (fragment != null && fragment.isSelectionMode()) {
            fragment.selectionController.setSelectionMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Reapplies the language stored in ConnectivityChecker before handling any of the shared
        // buttons.
        LanguageUtils.applyLanguage(this, ConnectivityChecker.getInstance(this).languageCode);
        // homeIcon toggles the mode. Outside selection mode it enters it; inside, it selects or
        // clears everything. When the fragment is null, control falls through and none of the
        // later branches match.
        if (v == binding.homeIcon) {
            StatusListFragment fragment = (StatusListFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment != null) {
                if (fragment.isSelectionMode()) {
                    SavedStatusAdapter adapter = fragment.statusAdapter;
                    if (adapter != null && !CollectionUtils.isEmpty(adapter.getData()) && adapter.selectMode) {
                        // Selects all unless everything is already selected. With 5 items and 5
                        // selected, selectAll is false and the list is cleared. With 3 of 5
                        // selected, it is true and all 5 are added.
                        boolean selectAll = !(CollectionUtils.isNotEmpty(adapter.selectedItems) && adapter.selectedItems.size() == adapter.getData().size());
                        if (selectAll) {
                            // Clearing before addAll keeps the selection free of duplicates.
                            adapter.selectedItems.clear();
                            adapter.selectedItems.addAll(adapter.getData());
                        } else {
                            adapter.selectedItems.clear();
                        }
                        // Each item's isSelect flag is set to match before the list is redrawn.
                        // adapter.callback is then cast to StatusListFragment, so the adapter's
                        // callback must be that fragment.
                        for (StatusItem statusItem : adapter.getData()) {
                            statusItem.isSelect = selectAll;
                        }
                        adapter.notifyDataSetChanged();
                        ((StatusListFragment) adapter.callback).updateSelectionUi();
                    }
                } else {
                    fragment.selectionController.setSelectionMode(true);
                }
                return;
            }
        }
        // chatsFrame behaves as back, so it too leaves selection mode first.
        if (v == binding.chatsFrame) {
            onBackPressed();
        } else if (v == binding.searchFrame) {
            StatusListFragment fragment = (StatusListFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment != null) {
                SavedStatusAdapter adapter = fragment.statusAdapter;
                if (adapter != null) {
                    List<StatusItem> items = adapter.selectedItems;
                    if (!CollectionUtils.isEmpty(items)) {
                        // Collects the URI of each selected item, in list order, and shares them
                        // in one call. With nothing selected, no share starts.
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (StatusItem i : items) {
                            uris.add(i.uri);
                        }
                        ShareUtils.shareUris(this, uris);
                    }
                }
            }
        } else if (v == binding.searchIcon) {
            new SaverHowToDialog(this).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback that was registered on the pager in initViews.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume the pipeline starts from a single empty string mapped through
        // InputCallbackDispatcher, and the result is delivered to a new StatusLoadObserver.
        Observable<String> observable0 = Observable.just("");
        Observable observable = observable0
                .map(new InputCallbackDispatcher(this, 10));

        StatusLoadObserver statusLoadObserver = new StatusLoadObserver(this);
        // The subscription helper depends on the current data. If viewModel.statuses already has
        // entries, subscribeWithError is used; otherwise subscribeWithLoading is used.
        if (!CollectionUtils.isEmpty(viewModel.statuses)) {
            RxSchedulers.subscribeWithError(observable, this).subscribe(statusLoadObserver);
        } else {
            RxSchedulers.subscribeWithLoading(observable, this).subscribe(statusLoadObserver);
        }
    }

    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // The selected tab goes to full opacity and the previous one to 0.5. Reselecting the
            // same tab leaves it at 1.0, and the indexes match titles because both lists were
            // filled in page order.
            TabTextBinding selected = tabViews.get(position);
            selected.root.setAlpha(1.0f);
            if (selectedTab != null && selectedTab != selected) {
                selectedTab.root.setAlpha(0.5f);
            }
            selectedTab = selected;
        }
    };
}
