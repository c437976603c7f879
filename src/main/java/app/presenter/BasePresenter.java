package app.presenter;

import androidx.fragment.app.FragmentActivity;

import databinding.ActivityWhatsWebBinding;
import app.web.WebViewHost;

public abstract class BasePresenter {
    public FragmentActivity fragmentManager;
    public WebViewHost loginHost;
    public ActivityWhatsWebBinding session;

    public abstract void load();

    public abstract void refresh();

    public abstract void setActive(boolean active);

    /** The page has finished loading and its state is known: the mode's script runs now. */
    public abstract void onPageReady();

    public BasePresenter(WebViewHost webViewHost) {
        this.loginHost = webViewHost;
        this.session = webViewHost.getBinding();
        this.fragmentManager = webViewHost.getHostActivity();
    }
}
