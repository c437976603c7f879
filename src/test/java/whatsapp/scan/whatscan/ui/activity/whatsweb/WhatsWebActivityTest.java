/*
 * Robolectric tests of the web screen's page loading, login, ads, keyboard lock, file chooser,
 * settings menu and back handling. setUp clears the static singletons and the stored preferences,
 * builds the activity behind its check and sets it up as initViews would with setUpAsInitViews. It
 * then drives the controller through start, postCreate, resume and visible. The tests invoke the
 * WebViewClient and WebChromeClient callbacks taken from the shadow WebView and the jsBridge
 * methods directly. They advance fake main-looper time with idle and read uiState, loginState,
 * view visibilities, in-page toasts, dialogs and started intents. Many effects appear only after
 * posted or delayed work, so each action is paired with an idle of a set length.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.db.AppDbHelper;
import app.ui.binding.FrameRowBinding;
import app.ui.binding.OnboardingBinding;
import consent.ConsentPresenter;
import databinding.ActivityWhatsWebBinding;
import network.ConnectivityChecker;
import standard.DefaultPresenter;
import app.gdpr.GdprHelper;
import web.dialogs.ModeChoiceDialog;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.ScreenTestSupport;

@RunWith(RobolectricTestRunner.class)
public class WhatsWebActivityTest {

    private WhatsWebActivity activity;
    private ActivityWhatsWebBinding views;
    private WebView webView;

    @Before
    public void startBehindCheck() {
        // The singletons are nulled so each test gets instances built for its own application;
        // ConnectivityChecker's is reset by reflection.
        SharedPrefs.instance = null;
        AppDbHelper.instance = null;
        ReflectionHelpers.setStaticField(ConnectivityChecker.class, "instance", null);
        ActivityController<WhatsWebActivity> controller = ScreenTestSupport.behindCheck(WhatsWebActivity.class, new Intent());
        activity = controller.get();
        // a fresh install: nothing stored yet
        SharedPrefs.getInstance().getPreferences(activity).edit().clear().commit();
        views = activity.getBinding();
        webView = views.webView;
        // This runs before the controller moves past create, so the later lifecycle steps run with
        // these fields set.
        setUpAsInitViews(activity);
        controller.start().postCreate(null).resume().visible();
    }

    /** What initViews sets up after its check. */
    public static void setUpAsInitViews(WhatsWebActivity activity) {
        activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The presenter depends on GdprHelper.isConsentRequired; the settings test expects
        // ConsentPresenter at the start, so it relies on the first branch.
        activity.webHost = GdprHelper.isConsentRequired() ? new ConsentPresenter(activity) : new DefaultPresenter(activity);
        activity.switchKeyboardView(false);
        activity.setupWebView();
    }

    private void idle(long millis) {
        // Advances the main looper's fake clock by the given span, running every task due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private WebViewClient client() {
        // The client that setupWebView installed, so its callbacks can be called without any real
        // loading.
        return shadowOf(webView).getWebViewClient();
    }

    private static WebResourceError error(int code) {
        // A minimal error with the given code and a fixed description.
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return "offline";
            }
        };
    }

    private static WebResourceRequest request() {
        // A main-frame GET, so errors sent with it count for the page itself.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://web.example"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void pageLoadsThenLoginShowsTheTools() {
        activity.loadLocalizedPage();
        String url = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL carries the default locale's language code; the URL doubles as the
        // failure message.
        assertTrue(url, url.contains(java.util.Locale.getDefault().getLanguage()));

        client().onPageStarted(webView, url, null);
        // onPageStarted puts the screen into Loading with the progress layout showing.
        assertEquals(WhatsWebUiState.Loading, activity.uiState);
        assertEquals(View.VISIBLE, views.progressStates.rootLayout.getVisibility());

        client().onPageFinished(webView, url);
        // Two seconds lets the delayed switch from Loading to Success run.
        idle(2000);
        assertEquals(WhatsWebUiState.Success, activity.uiState);
        assertEquals(View.GONE, views.progressStates.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The saved-files button stays hidden until login.
        assertEquals(View.GONE, views.savedFilesButton.getVisibility());

        // The bridge is called as the page would call it, and the short idle runs the posted UI
        // update.
        activity.jsBridge.onLoginState(true);
        idle(100);
        assertEquals(LoginState.LOGIN, activity.loginState);
        assertEquals(View.VISIBLE, views.savedFilesButton.getVisibility());
        assertEquals(View.VISIBLE, views.keyboardButton.getVisibility());

        activity.onClick(views.savedFilesButton);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        // The target is compared by class name string.
        assertEquals("whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity",
                saved.getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsErrorCardAndRetryOfflineToasts() {
        activity.loadLocalizedPage();
        String url = shadowOf(webView).getLastLoadedUrl();
        client().onPageStarted(webView, url, null);
        // a cancelled request (-1) is not a failure
        client().onReceivedError(webView, request(), error(-1));
        assertFalse(activity.isWebReady());
        // A host-lookup error does count, so the onPageFinished that follows ends in Error instead
        // of Success.
        client().onReceivedError(webView, request(), error(WebViewClient.ERROR_HOST_LOOKUP));
        client().onPageFinished(webView, url);
        idle(2000);

        assertEquals(WhatsWebUiState.Error, activity.uiState);
        assertEquals(View.VISIBLE, views.statusCard.getRoot().getVisibility());
        // The refresh button is hidden while the error card shows.
        assertEquals(View.GONE, views.refreshButton.getVisibility());

        activity.onClick((View) views.statusCard.retryButton);
        // Retrying here shows the in-page toast with no_network, and it hides itself within 3.5 s
        // of fake time.
        assertEquals(View.VISIBLE, views.errorView.getVisibility());
        assertEquals(activity.getString(R.string.no_network), views.toastText.getText().toString());
        idle(3500);
        assertEquals(View.GONE, views.errorView.getVisibility());
    }

    @Test
    public void loadingAdHoldsThePageUntilItsTime() {
        // Ad timeout 6 s, minimum interval 3 s, load started now.
        activity.adTimeoutMillis = 6000;
        activity.adMinIntervalMillis = 3000;
        activity.setUiState(WhatsWebUiState.Loading_Ad);
        activity.loadStartTime = System.currentTimeMillis();

        activity.setMenuVisible(false);
        idle(4000);
        // At 4 s, before the 6 s timeout, the state is still Loading_Ad.
        assertEquals(WhatsWebUiState.Loading_Ad, activity.uiState);
        idle(3000);
        // At 7 s, past the timeout, it has become Success.
        assertEquals(WhatsWebUiState.Success, activity.uiState);

        // an ad shown just now keeps the loading screen up for the minimum interval, past the timeout
        activity.setUiState(WhatsWebUiState.Loading_Ad);
        // Started 5.5 s ago, so the timeout alone would end in 0.5 s, but the ad shown now needs 3
        // s: still loading at 2 s, Success by 3.5 s.
        activity.loadStartTime = System.currentTimeMillis() - 5500;
        activity.lastAdShownTime = System.currentTimeMillis();
        activity.setMenuVisible(false);
        idle(2000);
        assertEquals(WhatsWebUiState.Loading_Ad, activity.uiState);
        idle(1500);
        assertEquals(WhatsWebUiState.Success, activity.uiState);
    }

    @Test
    public void keyboardLockTogglesAndAFocusedInputWhileLockedToasts() {
        ConnectivityChecker settings = ConnectivityChecker.getInstance(activity);
        // With preferences cleared, the keyboard starts locked.
        assertFalse(settings.keyboardOn);

        activity.onClick(views.keyboardButton);
        assertTrue(settings.keyboardOn);
        // Each click flips keyboardOn and swaps the icon between ic_keyboard and ic_keyboard_lock.
        assertEquals(R.drawable.ic_keyboard, shadowOf(views.keyboardButton.getDrawable()).getCreatedFromResId());

        activity.onClick(views.keyboardButton);
        assertFalse(settings.keyboardOn);
        assertEquals(R.drawable.ic_keyboard_lock, shadowOf(views.keyboardButton.getDrawable()).getCreatedFromResId());
        // Locking also shows keyboard_locked in the in-page toast.
        assertEquals(activity.getString(R.string.keyboard_locked), views.toastText.getText().toString());

        // The toast view is hidden first, so its visibility next must come from the focus event.
        views.errorView.setVisibility(View.GONE);
        // Focus on input 7 while locked repeats the toast after the posted update.
        activity.jsBridge.onInputFocus(true, 7);
        idle(100);
        assertEquals(View.VISIBLE, views.errorView.getVisibility());
        assertEquals(activity.getString(R.string.keyboard_locked), views.toastText.getText().toString());

        // the focused input pans the page; only that input's blur resizes it again
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, adjustMode());
        // adShown is set while input 7 is focused and is cleared by that input's blur below.
        assertTrue(activity.adShown);
        // A blur from input 8 leaves the pan mode in place.
        activity.jsBridge.onInputFocus(false, 8);
        idle(100);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, adjustMode());
        activity.jsBridge.onInputFocus(false, 7);
        idle(100);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, adjustMode());
        assertFalse(activity.adShown);
    }

    private int adjustMode() {
        // The mask keeps only the adjust bits of softInputMode, dropping the state bits.
        return activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
    }

    @Test
    public void fileChooserHandsThePickedFilesToThePage() {
        // A one-element array lets the lambda store the result, since captured locals must be
        // effectively final.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        // true means the screen takes over the callback.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, params));

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(168, chooser.requestCode);
        assertEquals("image/*", chooser.intent.getType());

        // the page's callback waits for the result (WebChromeClient.FileChooserParams.parseResult needs a real WebView)
        assertSame(callback, activity.filePathCallback);
    }

    @Test
    public void settingsMenuSwitchesModeAndTheme() {
        idle(1500);
        // The settings dialog is built directly, and its binding's rows are clicked.
        ModeChoiceDialog menu = new ModeChoiceDialog(activity);
        FrameRowBinding rows = menu.binding;

        // app mode is the default
        assertTrue(activity.webHost instanceof ConsentPresenter);
        // firstText opens the mode dialog; clWeb switches to DefaultPresenter and closes it.
        rows.firstText.performClick();
        Dialog style = ShadowDialog.getLatestDialog();
        assertTrue(style.isShowing());
        OnboardingBinding styleViews = (OnboardingBinding) ((app.dialog.BaseDialog) style).binding;
        styleViews.clWeb.performClick();
        assertFalse(style.isShowing());
        assertTrue(activity.webHost instanceof DefaultPresenter);

        idle(1500);
        rows.firstText.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // choosing the mode already on changes nothing
        ((OnboardingBinding) ((app.dialog.BaseDialog) again).binding).clWeb.performClick();
        assertFalse(again.isShowing());
        assertTrue(activity.webHost instanceof DefaultPresenter);

        idle(1500);
        rows.firstText.performClick();
        ((OnboardingBinding) ((app.dialog.BaseDialog) ShadowDialog.getLatestDialog()).binding).clApp.performClick();
        // clApp switches back to ConsentPresenter.
        assertTrue(activity.webHost instanceof ConsentPresenter);

        rows.secondText.performClick();
        // secondText turns on dark theme, which sets the process-wide night mode and the stored
        // flag.
        assertTrue(activity.isDarkTheme);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(ConnectivityChecker.getInstance(activity).isDarkTheme());

        rows.thirdText.performClick();
        assertEquals(WhatsWebFaqActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // AppCompatDelegate's night mode is static, so it is put back to follow-system to avoid
        // affecting later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void firstLoginShowsTheKeyboardGuideAndBackClosesIt() {
        activity.jsBridge.onLoginState(true);
        idle(500);
        // The first login creates the guide overlay within 500 ms.
        assertNotNull(activity.guideOverlay);
        assertTrue(activity.guideOverlay.b());

        activity.onBackPressed();
        assertFalse(activity.guideOverlay.b());
        // The overlay takes the back press, so the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesTheOpenChatThenOffersExitAndAsksFeedbackOnlyOnce() {
        activity.setUiState(WhatsWebUiState.Success);
        activity.jsBridge.onChatOpened(true);
        idle(100);
        // An open chat in Success state shows the back button.
        assertEquals(View.VISIBLE, views.backButton.getVisibility());

        activity.onBackPressed();
        // The first back press shows the feedback dialog.
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof WhatsWebFeedbackDialog);
        assertTrue(feedback.isShowing());

        // app mode: back closes the open chat and stays
        activity.onBackPressed();
        assertSame(feedback, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, views.backButton.getVisibility());
        assertFalse(activity.isFinishing());

        // With the chat closed, the next back press offers the exit dialog.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof app.dialog.WhatsWebExitDialog);
        assertTrue(exit.isShowing());

        // closing the feedback dialog leaves for the home screen
        idle(1500);
        ((app.ui.binding.ChatListBinding) ((WhatsWebFeedbackDialog) feedback).binding).emptyIcon.performClick();
        // Five seconds lets the delayed move to MainActivity run after the feedback dialog closes.
        idle(5000);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(whatsapp.scan.whatscan.ui.activity.MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenVideoShowsOneAtATimeAndBackLeavesIt() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        boolean[] hidden = new boolean[2];
        View video = new View(activity);
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        idle(100);
        assertEquals(View.VISIBLE, views.customViewContainer.getVisibility());
        assertSame(video, views.customViewContainer.getChildAt(0));

        chrome.onShowCustomView(new View(activity), () -> hidden[1] = true);
        // A second custom view while one is showing is refused by calling its own hide callback at
        // once, leaving the first in place.
        assertTrue(hidden[1]);
        assertFalse(hidden[0]);

        activity.onBackPressed();
        // Back asks the showing video to hide through its callback.
        assertTrue(hidden[0]);
        chrome.onHideCustomView();
        assertEquals(View.GONE, views.customViewContainer.getVisibility());
        // onHideCustomView hides the container and shows the web container again.
        assertEquals(View.VISIBLE, views.reWebContainer.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
