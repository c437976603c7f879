/*
 * Hosts a web page in a WebView under a header bar. createBinding inflates the layout and checks
 * each required child before building the WebPageBinding that the other methods reach through the
 * binding field. initViews reads the page address, a flag and a title from the launching intent,
 * wires the back button, enables JavaScript with a bridge object, installs the custom clients and
 * loads the page. Pause and resume are passed on to the WebView, and onDestroy tears it down
 * before the activity itself.
 */
package whatsapp.scan.whatscan.ui.activity.common;

import viewbinding.ViewBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.base.BaseBindingActivity;

import app.feedback.ActionClickListener;

import app.ui.binding.HeaderBinding;
import app.ui.binding.WebPageBinding;

import views.ViewUtils;

import strings.StringDecoder;

import screen.FullScreenProvider;

import web.CustomWebChromeClient;
import web.CustomWebViewClient;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class CommonWebActivity extends BaseBindingActivity implements FullScreenProvider {
    public static final int DEFAULT_VALUE;

    /**
     * Set from a boolean intent extra in initViews; false when that extra is absent.
     */
    public boolean extraFlag = false;
    public String title = "";

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_common_web, null, false);
        // i holds the id of the view about to be checked, so a null lookup leaves the missing
        // view's id in i for the exception; e.g. with the WebView and header present but no
        // progress bar, i is progress_bar at the throw.
        int i = R.id.ad_consent_webview;
        WebView webView = (WebView) ViewUtils.findChildViewById(view, R.id.ad_consent_webview);
        if (webView != null) {
            i = R.id.include_title;
            View titleView = ViewUtils.findChildViewById(view, R.id.include_title);
            if (titleView != null) {
                HeaderBinding header = HeaderBinding.bind(titleView);
                ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.progress_bar);
                if (progressBar != null) {
                    return new WebPageBinding((LinearLayout) view, webView, header, progressBar);
                }
                i = R.id.progress_bar;
            }
        }
        // 缺少必需的子视图
        String resourceName = view.getResources().getResourceName(i);
        // The message joins a decoded prefix with the full resource name of the missing view.
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String webUrl = "";
        if (getIntent() != null) {
            // The address is the string extra followed by a second decoded string and this app's
            // package name.
            webUrl = getIntent().getStringExtra(StringDecoder.decode("", "")) + StringDecoder.decode("", "") + getPackageName();
            extraFlag = getIntent().getBooleanExtra(StringDecoder.decode("", ""), false);
            title = getIntent().getStringExtra(StringDecoder.decode("", ""));
        }
        ((WebPageBinding) binding).contentBinding.titleText.setText(title);
        ((WebPageBinding) binding).contentBinding.backButton.setOnClickListener(new ActionClickListener(CommonWebActivity.this, 1));
        ((WebPageBinding) binding).webView.getSettings().setJavaScriptEnabled(true);
        // As an inner class the bridge holds a reference to this activity; page scripts can reach
        // only its @JavascriptInterface methods, under the decoded name it is registered with.
        JsBridge jsBridge = new JsBridge();
        ((WebPageBinding) binding).webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));
        ((WebPageBinding) binding).webView.setWebViewClient(new CustomWebViewClient(CommonWebActivity.this));
        ((WebPageBinding) binding).webView.setWebChromeClient(new CustomWebChromeClient(CommonWebActivity.this));
        ((WebPageBinding) binding).webView.loadUrl(webUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the WebView suspend its own work while the activity is paused; onResume undoes it.
        if (((WebPageBinding) binding).webView != null) {
            ((WebPageBinding) binding).webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((WebPageBinding) binding).webView != null) {
            ((WebPageBinding) binding).webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // destroy comes last because the WebView must not be used after it; the try block keeps a
        // cleanup failure from skipping super.onDestroy.
        try {
            if (((WebPageBinding) binding).webView != null) {
                ((WebPageBinding) binding).webView.removeAllViews();
                ((WebPageBinding) binding).webView.setTag(null);
                //清除运行缓存
                ((WebPageBinding) binding).webView.clearCache(true);
                //清除历史记录
                ((WebPageBinding) binding).webView.clearHistory();
                //销毁Webview
                ((WebPageBinding) binding).webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen; other items get the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public class JsBridge {
        @JavascriptInterface
        public void getStatus(String jsStatus) {
        }
    }

    @Override
    public boolean isFullScreen() {
        // Answers false to anything that queries this activity as a FullScreenProvider.
        return false;
    }
}
