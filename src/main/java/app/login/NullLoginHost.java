/*
 * Placeholder `WebViewHost` that keeps only an activity. `getHostActivity` and `fragmentManager`
 * both return that activity. Every other query reports "not ready / not scanning / light theme"
 * through false or null, and every command is a no-op. Code holding this host can therefore call
 * any method without a live web screen, but it must tolerate the null returns.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import app.dialog.WhatsWebExitDialog;
import app.presenter.BasePresenter;
import databinding.ActivityWhatsWebBinding;
import app.web.WebBridge;
import app.web.WebViewHost;

import whatsapp.scan.whatscan.ui.activity.whatsweb.LoginState;

public class NullLoginHost implements WebViewHost {
    public FragmentActivity fragmentManager;

    public NullLoginHost(FragmentActivity fragmentManager2) {
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this.fragmentManager;
    }

    @Override
    public boolean isWebReady() {
        // Returning false tells callers the web page is never ready, so checks gated on it do not
        // proceed.
        return false;
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public ActivityWhatsWebBinding getBinding() {
        // `BasePresenter`'s constructor copies this value, so a presenter built on this host has a
        // null `session` field.
        return null;
    }

    @Override
    public void setMenuVisible(boolean visible) {
    }

    @Override
    public WebBridge getContentBinding() {
        // Null, like the presenter and the web-state dialog below. Callers must null-check before
        // use.
        return null;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void refreshPage() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setDarkTheme(boolean isRefresh, boolean isUpdateState) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void setFlashEnabled(boolean enable) {
    }

    @Override
    public void reloadPage() {
    }

    @Override
    public void setLoadingState(boolean isLoading) {
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public FragmentActivity fragmentManager() {
        return this.fragmentManager;
    }

    @Override
    public void onFileChooserResult(ValueCallback<Uri[]> valueCallback, Intent data) {
    }

    @Override
    public void updateLoginState(LoginState loginState) {
    }

    @Override
    public void startScan() {
    }

    @Override
    public void showGuide() {
    }

    @Override
    public boolean isScanning() {
        // Reports not scanning and not dark, so callers take the idle, light-theme branch.
        return false;
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public void showMessage(int i, boolean connected) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setConnected(boolean isConnected) {
    }

    @Override
    public void recreateView() {
    }

    @Override
    public void setOverlayVisible(boolean isVisible) {
    }

    @Override
    public void setTitle(String standbyTitle) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void resetState() {
    }

    @Override
    public void setKeepScreenOn(boolean keep) {
    }

    @Override
    public WhatsWebExitDialog getWebState() {
        return null;
    }

    /**
     * The runnable is dropped without running. Work queued through this host never executes.
     */
    @Override
    public void runOnUi(Runnable runnable) {
    }

    @Override
    public void finishFlow() {
    }

    @Override
    public void loadLocalizedPage() {
    }

    @Override
    public void showToastMessage(int message) {
    }
}
