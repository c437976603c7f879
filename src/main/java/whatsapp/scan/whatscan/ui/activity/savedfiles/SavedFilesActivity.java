/*
 * Runs the saved-files screen. It binds the layout and checks two slices of the app signature
 * before any UI setup. It then builds three tabs (images, videos, documents) in a ViewPager2
 * linked to a TabLayout. The header, delete and share buttons all act on the fragment of the page
 * now shown, found through pagerAdapter.getFragment with the pager's current item, and through
 * that fragment's SaveFilesAdapter selection list. The ad controller and bottom banner follow the
 * activity lifecycle, and onDestroy closes the shared database helper.
 */
package whatsapp.scan.whatscan.ui.activity.savedfiles;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.adapter.TypedFragmentPagerAdapter;
import ads.AdComponent;
import ads.AdController;
import app.base.BaseBindingActivity;
import app.ui.TabConfigurator;
import strings.StringDecoder;
import collections.CollectionUtils;
import network.ConnectivityChecker;
import androidx.viewbinding.ViewBinding;
import app.db.AppDbHelper;
import databinding.ActivitySavedFilesBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.TabTextBinding;
import app.dialog.CommonDialog;
import fragment.SavedFilesAction;
import savedfiles.SavedFilesFragment;
import integrity.SignatureGuard;
import views.ViewUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.random.Random;

import kotlin.text.Charsets;

import integrity.SignatureVerifier;

import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * One onClick serves the header action icon, the back button and share, while delete uses its own
 * debounced listener.
 */
public class SavedFilesActivity extends BaseBindingActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAGS;
    public TypedFragmentPagerAdapter pagerAdapter;
    /**
     * Tab titles in page order. Its size also becomes the pager's offscreen page limit, three
     * here, so every page stays attached.
     */
    public final List<String> titles = new ArrayList<>();
    /**
     * One tab view binding per tab, index-aligned with titles. onPageSelected reads
     * pages.get(position), so both lists must always grow together and in the same order.
     */
    public List<TabTextBinding> pages = new ArrayList<>();
    /**
     * The tab view last made fully opaque. It is null until the first page selection, which is why
     * the dimming step checks it.
     */
    public TabTextBinding selectedPage = null;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_saved_files, null, false);
        int id = R.id.cl_root;
        FrameLayout clRoot = (FrameLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
        if (clRoot != null) {
            id = R.id.common_title;
            View commonTitle = ViewUtils.findChildViewById(view, R.id.common_title);
            if (commonTitle != null) {
                HeaderBinding header = HeaderBinding.bind(commonTitle);
                id = R.id.fl_delete;
                FrameLayout flDelete = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_delete);
                if (flDelete != null) {
                    id = R.id.fl_shadow;
                    FrameLayout flShadow = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow);
                    if (flShadow != null) {
                        id = R.id.fl_share;
                        FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
                        if (flShare != null) {
                            id = R.id.ll_banner_ad;
                            LinearLayout llBannerAd = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                            if (llBannerAd != null) {
                                id = R.id.ll_bottom;
                                LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_bottom);
                                if (llBottom != null) {
                                    id = R.id.tab_layout;
                                    TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(view, R.id.tab_layout);
                                    if (tabLayout != null) {
                                        id = R.id.view_pager;
                                        ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view, R.id.view_pager);
                                        if (viewPager != null) {
                                            // The inflated root is cast to LinearLayoutCompat, so
                                            // the layout's root must be that type or a
                                            // ClassCastException follows.
                                            return new ActivitySavedFilesBinding((LinearLayoutCompat) view, clRoot, header, flDelete,
                                                    flShadow, flShare, llBannerAd, llBottom, tabLayout, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup failed, with id naming the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Declared outside the first try so the second check reuses the value 2 assigned inside
        // it.
        long modulus;
        // Compare part of the signing signature with the expected bytes; on even milliseconds only a random-length prefix is checked
        try {
            // Takes the 31 characters at indices 450 to 480. A shorter signature makes substring
            // throw, which the catch below turns into a failure.
            String signature = SignatureGuard.getSignature(this).substring(450, 481);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            modulus = 2;
            long remainder = currentTimeMillis % modulus;
            int index = 0;
            if (remainder == 0L) {
                // nextInt's upper bound is exclusive and the loop compares indices 0 through limit
                // inclusive. With 31 bytes, half is 15, limit falls in 0..14, and 1 to 15 leading
                // bytes are compared.
                int limit = SignatureGuard.random.nextInt(0, actual.length / 2);
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the XOR below is zero only when the loop
                        // passed limit without a mismatch. The mismatch value 16 gives a non-zero
                        // result.
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureGuard.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureGuard.fail();
            throw null;
        }
        try {
            // Same check through SignatureVerifier, on the characters at indices 2340 to 2370.
            String signature = SignatureVerifier.getSignature(this).substring(2340, 2371);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // Reads the clock again, so the two checks can pick different modes in the same call.
            if (System.currentTimeMillis() % modulus == 0L) {
                Random random = SignatureVerifier.random;
                int half = actual.length / 2;
                int index = 0;
                int limit = random.nextInt(0, half);
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureVerifier.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureVerifier.fail();
            throw null;
        }

        ((ActivitySavedFilesBinding) binding).header.titleText.setText(R.string.saved_files);
        ((ActivitySavedFilesBinding) binding).header.actionIcon.setImageResource(R.drawable.ic_toolbar_edit);
        // Each title is added together with its tab view so that positions in titles and pages
        // match.
        titles.add(getString(R.string.tab_images));
        pages.add(TabTextBinding.inflate(getLayoutInflater()));
        titles.add(getString(R.string.tab_videos));
        pages.add(TabTextBinding.inflate(getLayoutInflater()));
        titles.add(getString(R.string.tab_documents));
        pages.add(TabTextBinding.inflate(getLayoutInflater()));
        // The page-change callback is registered before the adapter is set, and the offscreen
        // limit is set to the page count.
        pagerAdapter = new TypedFragmentPagerAdapter(this, titles, 1);
        ((ActivitySavedFilesBinding) binding).viewPager.registerOnPageChangeCallback(pageChangeListener);
        ((ActivitySavedFilesBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((ActivitySavedFilesBinding) binding).viewPager.setOffscreenPageLimit(titles.size());
        // Tab titles come from the adapter, and the mediator re-syncs the tabs when adapter data
        // changes and animates tab-driven page switches.
        new TabLayoutMediator(((ActivitySavedFilesBinding) binding).tabLayout, ((ActivitySavedFilesBinding) binding).viewPager,
                true, true, new TabConfigurator(this, 12)).attach();
        ((ActivitySavedFilesBinding) binding).header.actionIcon.setOnClickListener(this);
        ((ActivitySavedFilesBinding) binding).header.backButton.setOnClickListener(this);
        ((ActivitySavedFilesBinding) binding).flDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Acts only on the page now shown. It returns silently when that page has no
                // fragment, no adapter or an empty selection.
                SavedFilesFragment fragment = (SavedFilesFragment) pagerAdapter.getFragment(((ActivitySavedFilesBinding) binding).viewPager.getCurrentItem());
                if (fragment == null) {
                    return;
                }
                SaveFilesAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    return;
                }
                List<DownloadFileEntity> selectedEntities = adapter.selectedEntities;
                if (CollectionUtils.isEmpty(selectedEntities)) {
                    return;
                }
                CommonDialog.Builder builder = new CommonDialog.Builder(SavedFilesActivity.this);
                builder.title = getString(R.string.delete_file_title);
                builder.leftText = getString(R.string.cancel);
                builder.rightText = getString(R.string.delete);
                // The confirm button runs SavedFilesAction with the adapter's selectedEntities
                // list and the fragment; cancel only closes the dialog.
                builder.rightListener = new SavedFilesAction(SavedFilesActivity.this, selectedEntities, fragment, 0);
                new CommonDialog(builder).show();
            }
        });
        ((ActivitySavedFilesBinding) binding).flShare.setOnClickListener(this);
        // The controller may be null, in which case the ad attach step is skipped.
        AdComponent adComponent = (AdComponent) AdComponent.holder.get(this);
        AdController controller = adComponent.controller;
        if (controller != null) {
            controller.attach(this);
        }
        // The banner observer is given the llBannerAd container and follows this activity's
        // lifecycle.
        getLifecycle().addObserver(new BottomNativeBannerLifeCycle(this, ((ActivitySavedFilesBinding) binding).llBannerAd));
    }

    @Override
    public void onBackPressed() {
        SavedFilesFragment fragment = (SavedFilesFragment) pagerAdapter.getFragment(((ActivitySavedFilesBinding) binding).viewPager.getCurrentItem());
        // In select mode, a back press only leaves select mode; a second press closes the screen.
        boolean selectMode = fragment != null && fragment.isSelectMode();
        if (selectMode) {
            fragment.setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Applies the stored language code before handling any click.
        LanguageUtils.applyLanguage(this, ConnectivityChecker.getInstance(this).languageCode);
        if (view == ((ActivitySavedFilesBinding) binding).header.actionIcon) {
            SavedFilesFragment fragment = (SavedFilesFragment) pagerAdapter.getFragment(((ActivitySavedFilesBinding) binding).viewPager.getCurrentItem());
            if (fragment == null) {
                return;
            }
            // The action icon works in two steps: the first tap enters select mode, and later taps
            // toggle select-all.
            if (fragment.isSelectMode()) {
                SaveFilesAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    return;
                }
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    return;
                }
                if (!adapter.selectMode) {
                    return;
                }

                // allSelect is false only when every item is already selected. With 5 items and 5
                // selected, the selection is cleared. With 3 of 5 selected, all 5 are selected.
                boolean allSelect = !(CollectionUtils.isNotEmpty(adapter.selectedEntities) && adapter.selectedEntities.size() == adapter.getData().size());
                if (!allSelect) {
                    adapter.selectedEntities.clear();
                } else {
                    adapter.selectedEntities.clear();
                    adapter.selectedEntities.addAll(adapter.getData());
                }
                // The per-item isSelect flags are set to match the list before redraw, so the
                // adapter and the list agree.
                List<DownloadFileEntity> data = adapter.getData();
                for (DownloadFileEntity item : data) {
                    item.isSelect = allSelect;
                }
                adapter.notifyDataSetChanged();
                // The adapter callback is cast to SavedFilesFragment and told to refresh its
                // selection view.
                SavedFilesFragment frag = (SavedFilesFragment) adapter.callback;
                frag.refreshSelection();
            } else {
                // Entering select mode leaves the selection untouched.
                fragment.setSelectMode(true);
            }
        } else if (view == ((ActivitySavedFilesBinding) binding).header.backButton) {
            onBackPressed();
        } else if (view == ((ActivitySavedFilesBinding) binding).flShare) {
            SavedFilesFragment fragment = (SavedFilesFragment) pagerAdapter.getFragment(((ActivitySavedFilesBinding) binding).viewPager.getCurrentItem());
            if (fragment != null) {
                SaveFilesAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    List<DownloadFileEntity> selectedEntities = adapter.selectedEntities;
                    if (!CollectionUtils.isEmpty(selectedEntities)) {
                        ShareUtils.shareFiles(this, selectedEntities);
                    }
                }
            }
            // The event is logged on every share tap, even when nothing was shared.
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // The new tab is made opaque and the previous one dimmed to half alpha. Reselecting
            // the same tab leaves it opaque.
            TabTextBinding tabTextBinding = pages.get(position);
            tabTextBinding.root.setAlpha(1f);
            if (selectedPage != null && selectedPage != tabTextBinding) {
                selectedPage.root.setAlpha(0.5f);
            }
            selectedPage = tabTextBinding;
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters the callback added in initViews.
        super.onDestroy();
        ((ActivitySavedFilesBinding) binding).viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        SQLiteOpenHelper helper = AppDbHelper.getInstance(this);
        try {
            // getWritableDatabase opens the database if needed. Errors while checking or closing
            // are logged, not rethrown.
            if (helper.getWritableDatabase().isOpen()) {
                helper.close();
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdComponent adComponent = (AdComponent) AdComponent.holder.get(this);
        AdController controller = adComponent.controller;
        if (controller != null) {
            // Resumes ads only when a controller exists.
            controller.resume(this);
        }
    }
}
