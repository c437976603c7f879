package consent;

import android.view.View;

import app.presenter.BasePresenter;
import app.web.WebViewHost;

/**
 * The WhatsApp Web screen in App mode (the mode setting on, GdprHelper): the page is fitted to the phone by
 * the app-mode script, chats open one at a time and the back button closes the open chat.
 */
public class ConsentPresenter extends BasePresenter {
    /** The app-mode script, run by name from the downloaded remote scripts. */
    public static final String SCRIPT_APP_MODE = "whatsweb_app_mode.js";
    /** The script that closes the open chat of the page. */
    public static final String SCRIPT_CLOSE_CHAT = "whatsweb_close_chat.js";

    public ConsentPresenter(WebViewHost host) {
        super(host);
    }

    @Override
    public void load() {
        loginHost.loadLocalizedPage();
    }

    @Override
    public void refresh() {
        loginHost.setTitle(SCRIPT_CLOSE_CHAT);
        setActive(false);
    }

    @Override
    public void setActive(boolean active) {
        session.backButton.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageReady() {
        loginHost.setTitle(SCRIPT_APP_MODE);
    }
}
