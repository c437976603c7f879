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

    public BasePresenter(WebViewHost webViewHost) {
        this.loginHost = webViewHost;
        this.session = webViewHost.getBinding();
        this.fragmentManager = webViewHost.getFragmentManager();
    }
}
