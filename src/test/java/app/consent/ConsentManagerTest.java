/*
 * Recreates the home screen's consent request with faked UserMessagingPlatform statics, then
 * checks what showAds does with the loaded form. requestConsent mirrors initViews: it points
 * AppState at the app context, gives the ConsentManager singleton GdprHelper as its callback, and
 * asks for a consent update with the success and failure listeners. reset clears the fakes, the
 * singleton and AppState before and after each test, since all of them are static.
 */
package app.consent;

import static org.junit.Assert.*;

import android.content.*;
import app.gdpr.GdprHelper;
import appstate.AppState;
import com.google.android.ump.*;
import consentform.ConsentError;
import java.lang.ref.WeakReference;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.scan.whatscan.ui.activity.MainActivity;

/** The consent request the home screen makes in initViews (behind its signature check), then its showAds. */
@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    private MainActivity main;
    private Context app;

    @Before
    public void setUp() throws Exception {
        main = ScreenTestSupport.behindCheck(MainActivity.class, new Intent()).get();
        app = main.getApplicationContext();
        reset();
    }

    @After
    public void reset() throws Exception {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
        UserMessagingPlatform.formAvailable = false;
        UserMessagingPlatform.updateError = null;
        ScreenTestSupport.clear(UserMessagingPlatform.class, "consentInformation");
        ConsentManager.instance = null;
        AppState.initialized = false;
        AppState.isRestricted = false;
        AppState.contextRef = null;
        ScreenTestSupport.fresh();
    }

    /** What MainActivity.initViews does while no form is loaded. */
    private ConsentManager requestConsent() {
        AppState.contextRef = new WeakReference<>(app);
        ConsentManager manager = ConsentManager.getInstance();
        GdprHelper helper = GdprHelper.INSTANCE;
        manager.callback = helper;
        (manager.consentInfo = UserMessagingPlatform.getConsentInformation(app)).requestConsentInfoUpdate(main,
                new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
                new ConsentUpdateListener(manager, app, helper), new ConsentUpdateFailureListener(manager, app, helper));
        return manager;
    }

    private int status() {
        return UserMessagingPlatform.getConsentInformation(app).getConsentStatus();
    }

    @Test
    public void requiredConsentLoadsAFormThatHomeShowsWhenFreeAndRecords() {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        UserMessagingPlatform.formAvailable = true;
        // A required status with a form available makes the update load a form and mark AppState
        // as initialized.
        assertNotNull(requestConsent().consentForm);
        assertTrue(AppState.initialized);

        // not while home is in the background or a form is open
        main.resumed = false;
        main.showAds();
        AppState.isRestricted = true;
        main.resumed = true;
        main.showAds();
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, status());

        AppState.isRestricted = false;
        // Once nothing blocks it, showAds shows the form and records consent: the status becomes
        // OBTAINED, and the manager and AppState are reset for the next request.
        main.showAds();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, status());
        assertFalse(AppState.initialized);
        assertFalse(AppState.isRestricted);
        assertNull(ConsentManager.instance);
    }

    @Test
    public void noFormWhenNotRequiredUnavailableOrTheUpdateFails() {
        ConsentManager manager = requestConsent();
        // When consent is not required there is no form, and the manager clears its own singleton.
        assertNull(manager.consentForm);
        assertNull(ConsentManager.instance);

        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        // Required but with no form available, there is still no form, and AppState stays
        // uninitialized.
        assertNull(requestConsent().consentForm);
        assertFalse(AppState.initialized);

        // The singleton is cleared by hand before a failed update, which also yields no form and
        // leaves no singleton behind.
        ConsentManager.instance = null;
        UserMessagingPlatform.updateError = new ConsentError(2, "offline");
        assertNull(requestConsent().consentForm);
        assertNull(ConsentManager.instance);
        assertFalse(AppState.initialized);
    }
}
