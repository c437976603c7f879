/*
 * A screen that shows one web page in a WebView under an action bar titled, and optionally
 * coloured, from the intent. The page address comes from one extra, or from a second extra when
 * the first is empty. Back steps through the page's history before leaving the screen, and the
 * WebView is destroyed with the activity.
 */
package app.tool360.common.core.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import strings.StringDecoder;
import web.CustomWebViewClient;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * A policy page: the WebView {@code ad_consent_webview} shows the page at the intent's address (else at its
 * second address), under the intent's title and colour. The extras' keys are the callers' hidden keys.
 */
public class PolicyActivity extends AppCompatActivity {

    /**
     * Callers must put their extras under these same constants, since the keys are computed at
     * class load.
     */
    public static final String EXTRA_URL = StringDecoder.decode("", "");
    public static final String EXTRA_COLOR = StringDecoder.decode("", "");
    public static final String EXTRA_FALLBACK_URL = StringDecoder.decode("", "");
    public static final String EXTRA_TITLE = StringDecoder.decode("", "");

    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.ad_consent_webview);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The colour is applied only when the extra holds an Integer. Any other type leaves
            // the default bar background, so the 0 default of `getIntExtra` is never reached.
            if (intent.hasExtra(EXTRA_COLOR) && intent.getExtras().get(EXTRA_COLOR) instanceof Integer) {
                actionBar.setBackgroundDrawable(new ColorDrawable(intent.getIntExtra(EXTRA_COLOR, 0)));
            }
        }
        // Set before `loadUrl` so the very first load already goes through this client.
        webView.setWebViewClient(new CustomWebViewClient(this));
        String url = intent.getStringExtra(EXTRA_URL);
        // A missing or empty first address falls back to the second one. If both are empty,
        // nothing is loaded and the page stays blank.
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(EXTRA_FALLBACK_URL);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the screen outright, skipping the page history that back walks.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView has one, and only then leaves the
        // screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
