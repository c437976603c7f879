package app.presenter;

import androidx.fragment.app.m_2;

import app.ui.binding.WebActivityBinding;
import app.web.WebViewHost;

public abstract class BasePresenter {
    public m_2 fragmentManager;
    public WebViewHost loginHost;
    public WebActivityBinding session;

    public abstract void load();

    public abstract void refresh();

    public abstract void setActive(boolean active);

    public BasePresenter(WebViewHost webViewHost) {
        this.loginHost = webViewHost;
        this.session = webViewHost.getBinding();
        this.fragmentManager = webViewHost.getFragmentManager();
    }
}
