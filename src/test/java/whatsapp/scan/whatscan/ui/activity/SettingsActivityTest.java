/*
 * Robolectric tests for the settings screen. The privacy and terms rows open their pages only when
 * a WebView is present, and show a toast otherwise. The theme dialog applies a night mode and
 * checks it again when reopened. startBehindCheck builds the screen, expects setup to throw at the
 * signature check and keeps the partly built activity for the tests. resetTheme restores the
 * global night mode, which AppCompatDelegate holds statically across tests.
 */
package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.ui.binding.ListContainerBinding;
import dialog.ThemeDialog;
import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.activity.common.CommonWebActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    SettingsActivity settings;

    @Before
    public void startBehindCheck() {
        // Clears the static preferences field before each build.
        SharedPrefs.preferences = null;
        org.robolectric.android.controller.ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class);
        try {
            controller.setup();
            // Reaching this line means setup did not throw, which the test counts as a failure.
            fail("the signature check lets no unsigned app through");
        } catch (RuntimeException expected) {
        }
        // The controller created the activity before setup ran, so get returns it even though
        // setup threw partway through.
        settings = controller.get();
    }

    @After
    public void resetTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    void installWebView() {
        // the device has a WebView (the feature's name is a hidden string)
        shadowOf(settings.getPackageManager()).setSystemFeature(StringDecoder.decode("", ""), true);
        // Registering this package as the current WebView means code that looks for a WebView
        // provider finds one.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
    }

    @Test
    public void privacyPolicyAndTermsOpenTheirPages() {
        installWebView();
        settings.onClick(settings.findViewById(R.id.settings_privacy_policy));
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(WhatScanPolicyActivity.class.getName(), policy.getComponent().getClassName());

        WhatScanPolicyUtils.openTermsPage(settings); // the terms row's action
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), terms.getComponent().getClassName());
    }

    @Test
    public void withoutWebViewNoPageOpensAndTheUserIsTold() {
        // A null package means no WebView is installed.
        ShadowWebView.setCurrentWebViewPackage(null);
        settings.onClick(settings.findViewById(R.id.settings_privacy_policy));
        WhatScanPolicyUtils.openTermsPage(settings);
        assertNull(shadowOf(settings).getNextStartedActivity());
        // Idles one second so a toast that was posted is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void chosenThemeIsAppliedAndKept() {
        new ThemeDialog(settings).show();
        ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
        ListView list = ((ListContainerBinding) dialog.binding).list;
        // Row 2 turns night mode on, as the following assertion shows.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(!dialog.isShowing());

        new ThemeDialog(settings).show();
        ListView again = ((ListContainerBinding) ((ThemeDialog) ShadowDialog.getLatestDialog()).binding).list;
        // A new dialog checks the saved choice, so the choice lasts beyond the first dialog.
        assertEquals(2, again.getCheckedItemPosition());

        list = again;
        // Row 0 goes back to following the system setting.
        list.performItemClick(null, 0, 0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
