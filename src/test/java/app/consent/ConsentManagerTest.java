package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.gdpr.GdprHelper;
import appstate.AppState;
import consentform.ConsentError;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;

/**
 * J20: the consent request the home screen makes at its start (initViews, behind its signature check) with the
 * same classes, then the home screen's showAds, which shows a loaded form.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    private MainActivity main;
    private Context app;

    @Before
    public void setUp() throws Exception {
        resetConsent();
        SharedPrefs.preferences = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent());
        try {
            controller.setup();
        } catch (Throwable expected) {
            // the signature check
        }
        main = controller.get();
        app = main.getApplicationContext();
        resetConsent();
    }

    @After
    public void resetConsent() throws Exception {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
        UserMessagingPlatform.formAvailable = false;
        UserMessagingPlatform.updateError = null;
        Field info = UserMessagingPlatform.class.getDeclaredField("consentInformation");
        info.setAccessible(true);
        info.set(null, null);
        ConsentManager.instance = null;
        AppState.initialized = false;
        AppState.isRestricted = false;
        AppState.contextRef = null;
        SharedPrefs.preferences = null;
    }

    /** What MainActivity.initViews does when no form is loaded yet. */
    private ConsentManager requestConsent() {
        AppState.contextRef = new WeakReference<>(app);
        ConsentManager manager = ConsentManager.getInstance();
        GdprHelper helper = GdprHelper.INSTANCE;
        manager.callback = helper;
        (manager.consentInfo = UserMessagingPlatform.getConsentInformation(app)).requestConsentInfoUpdate(main,
                new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
                new ConsentUpdateListener(manager, app, helper),
                new ConsentUpdateFailureListener(manager, app, helper));
        return manager;
    }

    @Test
    public void requiredConsentLoadsAFormThatHomeShowsAndRecords() {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        UserMessagingPlatform.formAvailable = true;
        ConsentManager manager = requestConsent();
        assertNotNull(manager.consentForm);
        assertTrue(AppState.initialized);

        main.resumed = true;
        main.showAds();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
        assertFalse(AppState.initialized);
        assertFalse(AppState.isRestricted);
        assertNull(ConsentManager.instance);
    }

    @Test
    public void aLoadedFormWaitsWhileHomeIsNotResumedOrAFormIsOpen() {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        UserMessagingPlatform.formAvailable = true;
        requestConsent();

        main.resumed = false;
        main.showAds();
        AppState.isRestricted = true;
        main.resumed = true;
        main.showAds();
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED,
                UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
        assertTrue(AppState.initialized);
    }

    @Test
    public void noFormWhenNotRequiredUnavailableOrTheUpdateFails() {
        ConsentManager manager = requestConsent();
        assertNull(manager.consentForm);
        assertFalse(AppState.initialized);
        assertNull(ConsentManager.instance);
        assertNull(manager.callback);

        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        manager = requestConsent();
        assertNull(manager.consentForm);
        assertFalse(AppState.initialized);

        ConsentManager.instance = null;
        UserMessagingPlatform.updateError = new ConsentError(2, "offline");
        manager = requestConsent();
        assertNull(manager.consentForm);
        assertNull(ConsentManager.instance);
        assertFalse(AppState.initialized);

        // with nothing loaded, showing at home does nothing
        main.resumed = true;
        main.showAds();
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED,
                UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
    }
}
