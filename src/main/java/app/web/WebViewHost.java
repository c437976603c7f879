/*
 * Contract that the WhatsWeb screen fulfils for its helper tasks and listeners. It exposes the
 * screen's binding, presenter and activity, page loading and refresh, connection, theme, loading
 * and dialog state, and a runOnUi method that takes a Runnable.
 */
package app.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import app.dialog.WhatsWebExitDialog;
import app.presenter.BasePresenter;
import databinding.ActivityWhatsWebBinding;
import lifecycle.FragmentManagerProvider;
import whatsapp.scan.whatscan.ui.activity.whatsweb.LoginState;

public interface WebViewHost extends FragmentManagerProvider {

    WhatsWebExitDialog getWebState();

    void clearCache();

    void reloadPage();

    /**
     * ViewTask calls this for kind 0.
     */
    void onConnectionLost();

    /**
     * ViewTask calls this for any kind other than 0.
     */
    void refreshPage();

    void startScan();

    boolean isWebReady();

    boolean isDarkTheme();

    boolean isScanning();

    void setRefreshing(boolean refreshing);

    void finishFlow();

    void finishActivity();

    /**
     * ConnectionTask calls this with its stored flag.
     */
    void setConnected(boolean connected);

    void setDarkTheme(boolean dark, boolean persist);

    void updateLoginState(LoginState state);

    void showError(String message);

    void dismissDialog();

    BasePresenter getPresenter();

    void setTitle(String title);

    void showGuide();

    void setProgress(int progress);

    void setOverlayVisible(boolean visible);

    void onFileChooserResult(ValueCallback<Uri[]> filePathCallback, Intent intent);

    void showMessage(int resId, boolean increase);

    FragmentActivity getHostActivity();

    /**
     * NavigationTask calls this for kind 0.
     */
    void setLoadingState(boolean show);

    void hideLoading();

    void runOnUi(Runnable runnable);

    void setKeepScreenOn(boolean keepScreenOn);

    ActivityWhatsWebBinding getBinding();

    void resetState();

    void setFlashEnabled(boolean enabled);

    void setMenuVisible(boolean visible);

    WebBridge getContentBinding();

    void recreateView();

    void loadUrl(String url);

    void loadLocalizedPage();

    void showToastMessage(int message);

    /** The host activity, under the name the dialogs call. */
    default FragmentActivity P() {
        return getHostActivity();
    }
}
