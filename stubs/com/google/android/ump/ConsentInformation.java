// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served here): the consent
// state of this device, the members the app calls. requestConsentInfoUpdate answers at once with the state
// UserMessagingPlatform holds: "not required" and no form, unless a test sets another (see UserMessagingPlatform).
package com.google.android.ump;

import android.app.Activity;

import consentform.ConsentError;
import params.ConsentParams;

public final class ConsentInformation {

    /** The consent states. */
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ConsentError formError);
    }

    private int consentStatus = ConsentStatus.UNKNOWN;
    private boolean formAvailable;

    ConsentInformation() {
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    /** Takes the state set for this run (UserMessagingPlatform) and reports success. */
    public void requestConsentInfoUpdate(Activity activity, ConsentParams params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        if (UserMessagingPlatform.updateError != null) {
            onFailure.onConsentInfoUpdateFailure(UserMessagingPlatform.updateError);
            return;
        }
        if (consentStatus != ConsentStatus.OBTAINED) {
            consentStatus = UserMessagingPlatform.consentStatus;
        }
        formAvailable = UserMessagingPlatform.formAvailable && consentStatus == ConsentStatus.REQUIRED;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    /** Consent given through the form (called by the form stand-in, consentform.ConsentDialog). */
    public void obtained() {
        consentStatus = ConsentStatus.OBTAINED;
        formAvailable = false;
    }
}
