package standard;

import android.view.View;

import app.presenter.BasePresenter;
import app.web.WebViewHost;

/**
 * The WhatsApp Web screen in Web mode: the page as WhatsApp serves it (with the web-mode script); once
 * logged in, back leaves the screen through the exit dialog.
 */
public class DefaultPresenter extends BasePresenter {
    /** The web-mode script, run by name from the downloaded remote scripts. */
    public static final String SCRIPT_WEB_MODE = "whatsweb_web_mode.js";

    public DefaultPresenter(WebViewHost host) {
        super(host);
    }

    @Override
    public void load() {
        loginHost.loadLocalizedPage();
    }

    @Override
    public void refresh() {
        loginHost.dismissDialog();
    }

    @Override
    public void setActive(boolean active) {
        // The page shows the chat list beside the open chat: there is no chat to close
        session.backButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageReady() {
        loginHost.setTitle(SCRIPT_WEB_MODE);
    }
}
