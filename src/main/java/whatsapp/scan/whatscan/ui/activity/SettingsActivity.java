/*
 * Builds the settings screen: a list of rows that open the language or theme dialog, the terms
 * page or the privacy policy, under a header with a back button. initViews first runs two
 * data-slice checks, one against TamperCheck and one against SignatureCheck, and calls fail() on
 * any mismatch or error before wiring the click listeners. The activity keeps the current dialog
 * of each kind in a field, so a new click cancels the open one and onDestroy dismisses what is
 * still showing. Back presses from the system, the header button and the home item all go through
 * onBackPressed, which asks the ad controller to show an interstitial before leaving.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ads.AdComponent;
import ads.AdController;

import app.base.BaseBindingActivity;

import app.ui.binding.HeaderBinding;
import app.ui.binding.RelativeContainerBinding;

import app.dialog.LanguageDialog;
import dialog.ThemeDialog;

import java.nio.charset.Charset;
import java.util.Arrays;

import kotlin.random.Random;
import kotlin.text.Charsets;

import integrity.SignatureCheck;

import strings.StringDecoder;

import integrity.TamperCheck;

import views.ViewUtils;

import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SettingsActivity extends BaseBindingActivity implements View.OnClickListener {

    public static final int initialValue;

    /**
     * Holds the last language dialog shown, so the next click and onDestroy can close it.
     */
    public LanguageDialog languageDialog;

    /**
     * Holds the last theme dialog shown, for the same reason as languageDialog.
     */
    public ThemeDialog themeDialog;

    static {
        initialValue = 0;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // As in the other activities, i tracks the id being looked up, so a missing child is named
        // in the exception. The toolbar child is bound as a HeaderBinding of its own.
        View view = inflater.inflate(R.layout.activity_settings, null, false);
        int i = R.id.ll_banner_ad;
        LinearLayout bannerAdLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
        if (bannerAdLayout != null) {
            i = R.id.settings_language;
            LinearLayout languageLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_language);
            if (languageLayout != null) {
                i = R.id.settings_more_apps;
                LinearLayout moreAppsLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_more_apps);
                if (moreAppsLayout != null) {
                    i = R.id.settings_privacy_policy;
                    LinearLayout privacyPolicyLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_privacy_policy);
                    if (privacyPolicyLayout != null) {
                        i = R.id.settings_terms_of_use;
                        LinearLayout termsOfUseLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_terms_of_use);
                        if (termsOfUseLayout != null) {
                            i = R.id.settings_theme;
                            LinearLayout themeLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_theme);
                            if (themeLayout != null) {
                                i = R.id.toolbar;
                                View toolbarView = ViewUtils.findChildViewById(view, R.id.toolbar);
                                if (toolbarView != null) {
                                    HeaderBinding header = HeaderBinding.bind(toolbarView);
                                    return new RelativeContainerBinding((RelativeLayout) view, bannerAdLayout, languageLayout,
                                            moreAppsLayout, privacyPolicyLayout, termsOfUseLayout, themeLayout, header);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Integrity checks: compare slices of the loaded data with the expected bytes
        long modulus;
        try {
            // Checks the 31 characters at positions 1687 through 1717 of the TamperCheck data.
            // Even milliseconds compare a random prefix of 0..14 bytes; odd ones compare the full
            // arrays.
            String actual = TamperCheck.loadData(this).substring(1687, 1718);
            Charset charset = Charsets.UTF_8;
            byte[] actualBytes = actual.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            modulus = 2;
            long remainder = currentTimeMillis % modulus;
            int i = 0;
            if (remainder == 0L) {
                int limit = TamperCheck.random.nextInt(0, actualBytes.length / 2);
                int result;
                while (true) {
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
                // Only the value 0x8000000, reached when every byte up to limit matched, gives
                // zero here; any mismatch leads to fail.
                if ((result ^ 0x8000000) != 0) {
                    TamperCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                TamperCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TamperCheck.fail();
            throw null;
        }
        try {
            // Same check on the SignatureCheck data, slice 2422 through 2452. modulus counts as
            // definitely assigned here because the catch above always ends in a throw.
            String actual = SignatureCheck.loadData(this).substring(2422, 2453);
            Charset charset = Charsets.UTF_8;
            byte[] actualBytes = actual.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            if (System.currentTimeMillis() % modulus == 0L) {
                Random random = SignatureCheck.random;
                int half = actualBytes.length / 2;
                int i = 0;
                int limit = random.nextInt(0, half);
                int result;
                while (true) {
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
                if ((result ^ 0x8000000) != 0) {
                    SignatureCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                SignatureCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureCheck.fail();
            throw null;
        }
        findViewById(R.id.settings_language).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                int i = SettingsActivity.initialValue;
                try {
                    // Any dialog still open is cancelled before a new one is made, so repeated
                    // clicks never stack dialogs; an error while cancelling is only logged.
                    if (settingsActivity.languageDialog != null && settingsActivity.languageDialog.isShowing()) {
                        settingsActivity.languageDialog.cancel();
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
                LanguageDialog languageDialog = new LanguageDialog(settingsActivity);
                settingsActivity.languageDialog = languageDialog;
                languageDialog.show();
            }
        });
        findViewById(R.id.settings_theme).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                int i = SettingsActivity.initialValue;
                try {
                    if (settingsActivity.themeDialog != null && settingsActivity.themeDialog.isShowing()) {
                        settingsActivity.themeDialog.cancel();
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
                ThemeDialog themeDialog = new ThemeDialog(settingsActivity);
                settingsActivity.themeDialog = themeDialog;
                themeDialog.show();
            }
        });
        ((RelativeContainerBinding) binding).content.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                WhatScanPolicyUtils.openTermsPage(SettingsActivity.this);
            }
        });
        findViewById(R.id.settings_more_apps).setOnClickListener(this);
        findViewById(R.id.settings_privacy_policy).setOnClickListener(this);
        ((RelativeContainerBinding) binding).header.backButton.setOnClickListener(this);
        ((RelativeContainerBinding) binding).header.titleText.setText(R.string.settings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing open dialogs while the activity is being destroyed keeps their windows from
        // outliving it.
        Dialog dialog = this.themeDialog;
        if (dialog != null && dialog.isShowing()) {
            this.themeDialog.dismiss();
        }
        Dialog dialog2 = this.languageDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.languageDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested only when the component has a controller;
        // super.onBackPressed runs in either case, so leaving never depends on the ad.
        AdComponent component = (AdComponent) AdComponent.holder.getInstance(this);
        StringDecoder.decode("", "");
        AdController controller = component.controller;
        if (controller != null) {
            controller.showInterstitial(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The more-apps id matches neither branch below, and the back button is matched by view
        // identity, not by id.
        if (id != R.id.settings_more_apps) {
            if (id == R.id.settings_privacy_policy) {
                WhatScanPolicyUtils.openPrivacyPolicy(this);
            } else if (view == ((RelativeContainerBinding) binding).header.backButton) {
                onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item is handled here, and it goes through onBackPressed so it behaves
        // like the back button, interstitial included.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
