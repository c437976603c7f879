/*
 * Holds the views of the WhatsApp Web screen in final fields: the WebView, toolbar buttons, status
 * card and progress-state bindings, banner and containers. Several fields take parameters of other
 * names. There are two RelativeLayout fields: root, which getRoot returns, and rootView, the last
 * constructor parameter.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ProgressStatesBinding;
import app.ui.binding.StatusCardBinding;

public final class ActivityWhatsWebBinding implements ViewBinder {
    public final RelativeLayout root;

    public final RelativeLayout rootView;

    public final StatusCardBinding statusCard;

    public final ImageView backButton;

    public final ImageView helpButton;

    public final ImageView keyboardButton;

    public final ImageView refreshButton;

    public final ImageView savedFilesButton;

    public final ImageView settingsButton;

    public final LinearLayout errorView;

    public final LinearLayout banner;

    public final ConstraintLayout toolbarAnchor;

    public final ProgressStatesBinding progressStates;

    public final LinearLayoutCompat reWebContainer;

    public final FrameLayout customViewContainer;

    public final TextView toastText;

    public final WebView webView;

    /**
     * On assignment keyboardBlocked becomes errorView, bannerAd becomes banner, toolBar becomes
     * toolbarAnchor and flContainer becomes customViewContainer. rootView is the last parameter,
     * not the second, and the six ImageView buttons can be swapped without a compile error.
     */
    public ActivityWhatsWebBinding(RelativeLayout root, FrameLayout flBack, FrameLayout flContainer, StatusCardBinding statusCard, ImageView backButton, ImageView helpButton, ImageView keyboardButton, ImageView refreshButton, ImageView savedFilesButton, ImageView settingsButton, LinearLayout keyboardBlocked, LinearLayout bannerAd, ConstraintLayout toolBar, ProgressStatesBinding progressStates, LinearLayoutCompat reWebContainer, TextView tvTitle, TextView toastText, WebView webView, RelativeLayout rootView) {
        this.root = root;
        this.rootView = rootView;
        this.statusCard = statusCard;
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.keyboardButton = keyboardButton;
        this.refreshButton = refreshButton;
        this.savedFilesButton = savedFilesButton;
        this.settingsButton = settingsButton;
        this.errorView = keyboardBlocked;
        this.banner = bannerAd;
        this.toolbarAnchor = toolBar;
        this.progressStates = progressStates;
        this.reWebContainer = reWebContainer;
        this.customViewContainer = flContainer;
        this.toastText = toastText;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        // Returns root, the first parameter, rather than rootView; code that needs the screen's
        // root view should use getRoot.
        return this.root;
    }
}
