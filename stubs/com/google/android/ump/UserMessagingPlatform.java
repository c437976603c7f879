// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served here): the members the
// app calls. There is no consent service here: the device's state is "not required" with no form, unless a
// test sets consentStatus / formAvailable / updateError before the app asks.
package com.google.android.ump;

import android.content.Context;

import consentform.ConsentDialog;
import consentform.ConsentError;
import consentform.FormLoadFailureCallback;
import consentform.FormLoadSuccessCallback;

public final class UserMessagingPlatform {

    /** The state the next consent update reports (a test may set it). */
    public static int consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    /** Whether a consent form can be loaded when consent is required (a test may set it). */
    public static boolean formAvailable = false;
    /** When set, the next consent updates fail with it (a test may set it). */
    public static ConsentError updateError;

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** Hands a form to onSuccess when the consent information says one is available, else fails. */
    public static void loadConsentForm(Context context, FormLoadSuccessCallback onSuccess,
                                       FormLoadFailureCallback onFailure) {
        ConsentInformation information = getConsentInformation(context);
        if (information.isConsentFormAvailable()) {
            onSuccess.onConsentFormLoadSuccess(new ConsentDialog(information));
        } else {
            onFailure.onConsentFormLoadFailure(new ConsentError(3, "No available form can be built."));
        }
    }
}
