/*
 * Shows the inherited policy screen after two signature checks, then adds a title bar and matches
 * the status bar to the theme. Each check reads the app's signature text, takes a fixed
 * 31-character slice and compares its UTF-8 bytes with an expected value; a mismatch or any
 * exception calls fail and aborts onCreate by throwing. The title bar is added only when the
 * consent web view sits directly in a LinearLayout. Banner ads are turned off for this screen.
 */
package whatsapp.scan.whatscan.ui.activity;

import strings.StringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.feedback.ActionClickListener;
import app.tool360.common.core.activity.PolicyActivity;
import app.ui.binding.HeaderBinding;

import banner.AdBannerHost;

import androidx.core.content.ContextCompat;

import integrity.IntegrityCheck;

import java.nio.charset.Charset;
import java.util.Arrays;

import kotlin.text.Charsets;

import network.ConnectivityChecker;

import integrity.SecondaryIntegrityCheck;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatScanPolicyActivity extends PolicyActivity implements AdBannerHost {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntegrityCheck check = IntegrityCheck.INSTANCE;
        long modulus;
        try {
            IntegrityCheck innerCheck = IntegrityCheck.INSTANCE;
            String s = IntegrityCheck.readAppSignature(this).substring(1540, 1571);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = s.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            modulus = 2;
            // The parity of the current millisecond chooses the branch: even compares a prefix,
            // odd compares the whole array.
            long remainder = currentTimeMillis % modulus;
            int i = 0;
            // Compares either a random-length prefix or the whole value
            if (remainder == 0L) {
                // The bound k is drawn from [0, length/2) and bytes 0 to k inclusive are compared:
                // a 31-byte slice gives length/2 = 15, so k is 0 to 14 and between 1 and 15 bytes
                // are checked.
                int nextInt = IntegrityCheck.random.nextInt(0, bytes.length / 2);
                int result;
                while (true) {
                    if (i > nextInt) {
                        result = 134217728;
                        break;
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                // 134217728 is 0x8000000, so the XOR is zero only when every compared byte
                // matched; the mismatch code 16 fails.
                if ((result ^ 0x8000000) != 0) {
                    IntegrityCheck failedCheck = IntegrityCheck.INSTANCE;
                    IntegrityCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityCheck innerCheck = IntegrityCheck.INSTANCE;
            IntegrityCheck.fail();
            throw null;
        }
        SecondaryIntegrityCheck secondCheck = SecondaryIntegrityCheck.INSTANCE;
        try {
            SecondaryIntegrityCheck innerCheck = SecondaryIntegrityCheck.INSTANCE;
            String s = SecondaryIntegrityCheck.readAppSignature(this).substring(2291, 2322);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = s.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // This check reuses modulus 2 but reads the time again, so the two checks can take
            // different branches.
            if (System.currentTimeMillis() % modulus == 0L) {
                int nextInt = SecondaryIntegrityCheck.random.nextInt(0, bytes.length / 2);
                int i = 0;
                int result;
                while (true) {
                    if (i > nextInt) {
                        result = 134217728;
                        break;
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SecondaryIntegrityCheck failedCheck = SecondaryIntegrityCheck.INSTANCE;
                    SecondaryIntegrityCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SecondaryIntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SecondaryIntegrityCheck innerCheck = SecondaryIntegrityCheck.INSTANCE;
            SecondaryIntegrityCheck.fail();
            throw null;
        }
        HeaderBinding headerBinding = HeaderBinding.bind(getLayoutInflater().inflate(R.layout.common_title_bar, null, false));
        View viewById = findViewById(R.id.ad_consent_webview);
        // The header is added only when the web view's parent is a LinearLayout; it goes in at
        // index 0 so it sits above the content, and the action bar is hidden so only one title
        // shows.
        if (viewById != null && (viewById.getParent() instanceof LinearLayout)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            ((LinearLayout) viewById.getParent()).addView(headerBinding.root, 0);
            headerBinding.actionIcon.setVisibility(View.INVISIBLE);
            // The title text comes from an intent extra and is empty when the extra is absent.
            String stringExtra = getIntent().getStringExtra(StringDecoder.decode("", ""));
            headerBinding.titleText.setText(stringExtra);
            headerBinding.root.setBackgroundResource(R.color.common_background_color);
            headerBinding.backButton.setOnClickListener(new ActionClickListener(this, 0));
        }
        try {
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            boolean isDarkTheme = ConnectivityChecker.getInstance(this).isDarkTheme();
            // Flag 8192 requests dark status-bar icons on the light theme; the dark theme leaves
            // the flags unchanged.
            int systemUiVisibility2 = isDarkTheme ? systemUiVisibility | 0 : systemUiVisibility | 8192;
            decorView.setSystemUiVisibility(systemUiVisibility2);
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, isDarkTheme ? R.color.black : R.color.white));
            setTheme(isDarkTheme ? R.style.BaseDarkTheme : R.style.BaseLightTheme);
        } catch (Exception e) {

        }
    }
    @Override
    public boolean shouldShowBanner() {
        return false;
    }

    public static final int INITIAL_VALUE = 0;
}
