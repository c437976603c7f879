/*
 * Shows the app languages with the device language first, saves the user's pick and moves on to
 * the web screen, while placing a native ad on the page. initViews checks a slice of loaded data,
 * sizes the loading animation from the screen ratio and uses flags and saved preferences to decide
 * whether that animation plays. initViews does not call loadNativeAd itself. Instead it publishes
 * the activity in the static NativeGuideLanApi.Companion.current, so showLanguageGuide can later
 * post loadNativeAd to the UI thread; onDestroy clears that reference. adShown becomes true when
 * an ad is placed or the user confirms, and then onDestroy releases the native ad manager.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zi.NativeAdManager;

import banner.AdBannerHost;

import app.base.BaseBindingActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.flutter.encrypt.NativeGuideLanApi;

import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;

import app.ui.binding.MainScreenBinding;

import events.EventTracker;

import features.FeatureFlags;

import integrity.IntegrityChecker;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.text.Charsets;

import app.log3.LogWriter;

import nativead.NativeAdHost;

import network.ConnectivityChecker;

import policy.AdPolicy;

import share.ShareHelper;

import strings.StringDecoder;

import views.ViewUtils;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsBralaTraActivity;
import whatsapp.scan.whatscan.ui.adapter.LanguageChoiceAdapter;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LanguageChoiceActivity extends BaseBindingActivity implements View.OnClickListener, AdBannerHost, NativeAdHost, NativeGuideLanApi {
    /**
     * Filled with the ordered list from getAllLanguage in initViews; onClick reads its
     * selectedPosition to find the chosen language.
     */
    public LanguageChoiceAdapter adapter;
    /**
     * Set from the result of ShareHelper.showNativeAd and forced to true on confirm; when true,
     * onDestroy calls NativeAdManager.release.
     */
    public boolean adShown=false;

    @Override
    public void hideAds(boolean hideNativeAd) {
        if (hideNativeAd) {
            if (((MainScreenBinding) binding).animationView != null) {
                ((MainScreenBinding) binding).animationView.setVisibility(View.GONE);
                ((MainScreenBinding) binding).actionBar.setVisibility(View.GONE);
            }
            if(((MainScreenBinding) binding).contentLayout!=null) {
                ((MainScreenBinding) binding).contentLayout.removeAllViews();
                ((MainScreenBinding) binding).contentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // Binds every child by hand. Each lookup is nested inside the previous null check, so
        // binding is built only when all nine children are found.
        View view = inflater.inflate(R.layout.activity_language_choice, null, false);
        // Before each lookup, i holds the id being searched, so when a view is missing the
        // exception below can name the exact resource that failed.
        int i = R.id.barrier;
        Barrier barrier = (Barrier) ViewUtils.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            i = R.id.fl_confirm;
            AppCompatImageView confirmButton = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.fl_confirm);
            if (confirmButton != null) {
                i = R.id.iv_ad_loading;
                LottieAnimationView loadingAnimation = (LottieAnimationView) ViewUtils.findChildViewById(view, R.id.iv_ad_loading);
                if (loadingAnimation != null) {
                    i = R.id.ll_banner_ad;
                    LinearLayout bannerAdLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                    if (bannerAdLayout != null) {
                        i = R.id.ll_native_ad;
                        LinearLayoutCompat nativeAdLayout = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_native_ad);
                        if (nativeAdLayout != null) {
                            i = R.id.ll_title;
                            ConstraintLayout titleLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.ll_title);
                            if (titleLayout != null) {
                                i = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler_view);
                                if (recyclerView != null) {
                                    i = R.id.tv_language_title;
                                    TextView titleText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_language_title);
                                    if (titleText != null) {
                                        i = R.id.view_shadow;
                                        View shadowView = ViewUtils.findChildViewById(view, R.id.view_shadow);
                                        if (shadowView != null) {
                                            return new MainScreenBinding((ConstraintLayout) view, barrier, confirmButton,
                                                    loadingAnimation, bannerAdLayout, nativeAdLayout, titleLayout,
                                                    recyclerView, titleText, shadowView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into a
        // readable name for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public boolean shouldShowBanner() {
        return false;
    }

    /** The guide (Flutter, NativeGuideLanApi) says the language card is ready: it is shown. */
    //加载原生广告
    public void loadNativeAd() {
        AppLogger.logInfo(StringDecoder.decode("", ""));
        if(((MainScreenBinding) binding).animationView!=null) ((MainScreenBinding) binding).animationView.setVisibility(View.GONE);
        // Tablets get the banner-style ad layout in contentLayout; phones get the card layout in
        // actionBar.
        boolean istable = ViewUtils.isTablet(this);
        AppLogger.logInfo(StringDecoder.decode("", "") + istable);
        if(istable) {
            if (ShareHelper.isAdEnabled()) {
                adShown = ShareHelper.showNativeAd(this, ((MainScreenBinding) binding).contentLayout, R.layout.ad_native_banner_lang, true);
            }
        }else {
            if (ShareHelper.isAdEnabled()) {
                adShown = ShareHelper.showNativeAd(this, ((MainScreenBinding) binding).actionBar, R.layout.ad_native_card_language, false);
                // On phones the container stays hidden unless the ad was actually placed, so an
                // empty card never takes space.
                if (adShown) ((MainScreenBinding) binding).actionBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /** The Flutter side's call through NativeGuideLanApi: the language page shows its native ad. */
    public void showLanguageGuide() {
        // The call may come from a thread other than the UI thread, so view work is posted with
        // runOnUiThread.
        runOnUiThread(this::loadNativeAd);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StringDecoder.decode("", "");
        // This static reference lets showLanguageGuide reach this activity; onDestroy sets it back
        // to null so the destroyed activity is not kept.
        NativeGuideLanApi.Companion.current = this;
        // Integrity check: compare a slice of the loaded data with the expected bytes
        try {
            // Takes the 31 characters at positions 598 through 628 of the loaded data and compares
            // their UTF-8 bytes with the expected bytes.
            String actual = IntegrityChecker.loadData(this).substring(598, 629);
            Charset charset = Charsets.UTF_8;
            byte[] actualBytes = actual.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            // On even milliseconds only a random-length prefix is compared; on odd ones,
            // Arrays.equals compares the whole arrays, lengths included.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Kotlin Random.nextInt(from, until) excludes until. With a 31-byte slice, half is
                // 15, so limit falls in 0..14 and bytes 0 through limit are checked.
                int limit = IntegrityChecker.random.nextInt(0, actualBytes.length / 2);
                int i = 0;
                int result;
                while (true) {
                    // Passing limit means every byte up to it matched, giving 134217728
                    // (0x8000000); the first mismatch gives 16 instead.
                    if (i > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actualBytes[i] != expectedBytes[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                // The XOR is zero only for 0x8000000, so any mismatch, such as 16 ^ 0x8000000,
                // leads to fail.
                if ((result ^ 0x8000000) != 0) {
                    IntegrityChecker.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }
        EventTracker.register(this);
        try {
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            float mHeight = (float) getResources().getDisplayMetrics().heightPixels;
            // For a screen of 1080 by 1620 the ratio is exactly 1.5, which counts as short. The
            // animation then wraps its width (-2 is WRAP_CONTENT) and takes its height from
            // cm_dp_200.
            if ((mHeight/(float) widthPixels) <= 1.5) {
                ViewGroup.LayoutParams layoutParams = ((MainScreenBinding) binding).animationView.getLayoutParams();
                layoutParams.width=-2;
                layoutParams.height=(int)getResources().getDimension(R.dimen.cm_dp_200);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        // Clears the translucent flag first, so the solid accent colour set next is used for the
        // status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.accent_color));
        ((MainScreenBinding) binding).itemList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LanguageChoiceAdapter adapter = new LanguageChoiceAdapter();
        this.adapter = adapter;
        ((MainScreenBinding) binding).itemList.setAdapter(this.adapter);
        this.adapter.setNewData(getAllLanguage());
        // Selection callbacks from the adapter go to a ChoiceActivityListener built around this
        // activity.
        this.adapter.listener = new ChoiceActivityListener(this) {
        };
        ((MainScreenBinding) binding).avatarImage.setOnClickListener(this);
        StringDecoder.decode("", "");
        // The loading animation is shown only when the ad config asks for it
        boolean hideLoading = true;
        // Saved preferences are consulted only when both the feature flag and the flag source
        // accept this context; otherwise AdPolicy alone decides.
        if(FeatureFlags.isEnabled(this) && ((FlagSource) DelegatingFlagSource.getInstance().delegate).isValid(this)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // The saved value defaults to 0. A value of 1 keeps hideLoading true, 2 makes it false
            // so the animation plays, and any other value defers to AdPolicy.shouldShowAds.
            int show = sp.getInt(StringDecoder.decode("", ""), 0);
            if (show != 1) {
                hideLoading = show != 2 ? AdPolicy.shouldShowAds() : false;
            }
        } else {
            hideLoading = AdPolicy.shouldShowAds();
        }
        if (!hideLoading) {
            // The isDarkTheme result only chooses which of the two animation assets is loaded.
            boolean online = ConnectivityChecker.getInstance(this).isDarkTheme();
            ((MainScreenBinding) binding).animationView.setAnimation(online ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            ((MainScreenBinding) binding).animationView.playAnimation();
            ((MainScreenBinding) binding).animationView.setVisibility(View.VISIBLE);
        } else {
            ((MainScreenBinding) binding).animationView.setVisibility(View.GONE);
        }
        StringDecoder.track(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    private List<LanguageUtils.Language> getAllLanguage() {
        // Starts from eight fixed entries; the rest of the method keeps the list at eight while
        // putting the device language first.
        List<LanguageUtils.Language> list = new ArrayList<>();
        list.add(LanguageUtils.Language.English);
        list.add(LanguageUtils.Language.Indy);
        list.add(LanguageUtils.Language.Spain);
        list.add(LanguageUtils.Language.Spain_mexico);
        list.add(LanguageUtils.Language.Indonesia);
        list.add(LanguageUtils.Language.Melayu);
        list.add(LanguageUtils.Language.Arab);
        list.add(LanguageUtils.Language.Portugues);

        // Takes the first enum value, in declaration order, whose locale language code equals the
        // device's; it stays null if none matches.
        LanguageUtils.Language language = null;
        String code = Locale.getDefault().getLanguage();
        for (LanguageUtils.Language candidate : LanguageUtils.Language.values()) {
            if (candidate.locale.getLanguage().equals(code)) {
                language = candidate;
                break;
            }
        }
        if (language != null) {
            // A match already in the list is moved to the front. A match outside the list replaces
            // the last entry, so the count stays eight. For example, a device language not among
            // the eight drops Portugues, and the list starts with that language followed by
            // English.
            if (list.contains(language)) {
                list.remove(language);
            } else {
                list.remove(list.size() - 1);
            }
            list.add(0, language);
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm image is handled; clicks from any other view are ignored.
        if (view==((MainScreenBinding) binding).avatarImage) {
            this.adShown = true;
            // The dialog appears only when the flag source is loaded, the saved boolean is still
            // false and the flag source reports a connection.
            if(((FlagSource) DelegatingFlagSource.getInstance().delegate).isLoaded(this)&&!SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""),false)) {
                if(((FlagSource) DelegatingFlagSource.getInstance().delegate).isConnected(this))StringDecoder.showDialog(this);
            }
            LanguageChoiceAdapter languageChoiceAdapter = this.adapter;
            if (languageChoiceAdapter != null) {
                // The language is saved by its enum ordinal through LanguageUtils; a null item
                // leaves the current language as it is.
                LanguageUtils.Language language = (LanguageUtils.Language) languageChoiceAdapter.getItem(languageChoiceAdapter.selectedPosition);
                if (language != null) {
                    LanguageUtils.setLanguage(MyApp.instance, language.ordinal());
                }
            }
            ConnectivityChecker checker = ConnectivityChecker.getInstance(this);
            // Marks the language step as done and sets themeMode to 2 before saving the checker
            // state, so later screens see the choice.
            checker.languageSelected = true;
            checker.themeMode = 2;
            checker.saveState(this, false);
            // A loaded flag source sends the user to WhatsBralaTraActivity with EXTRA_FLAG set to
            // true; otherwise the web screen starts.
            if(((FlagSource) DelegatingFlagSource.getInstance().delegate).isLoaded(this)) {
                Intent intent2=new Intent(this, WhatsBralaTraActivity.class);
                intent2.putExtra(WhatsBralaTraActivity.EXTRA_FLAG,true);
                startActivity(intent2);
            } else WhatsWebActivity.startWebActivity(this);

            // Finishing means Back from the next screen does not return to the language list.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogWriter.writeLog(this, StringDecoder.decode("", ""));
        // When debugLevel is above zero it is reset to 0 and a second entry is written, so this
        // extra logging happens once per raised level.
        if (LogWriter.debugLevel > 0) {
            LogWriter.debugLevel = 0;
            AppLogger.logPair(LogWriter.logFileName, StringDecoder.decode("", ""));
            LogWriter.writeLog(this, StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeGuideLanApi.Companion.current = null;
        if (LogWriter.debugLevel > 0) {
            LogWriter.debugLevel = 0;
            AppLogger.logPair(LogWriter.logFileName, StringDecoder.decode("", ""));
        }
        // Release is tied to adShown, so a page that never placed an ad and was never confirmed
        // skips it.
        if (adShown) {
            NativeAdManager.getInstance().release(this);
        }
    }
}
