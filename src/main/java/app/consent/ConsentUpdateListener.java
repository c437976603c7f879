/*
 * Runs after consent information updates and decides the next step. When the status is neither
 * NOT_REQUIRED nor OBTAINED and a form is available, it loads the form, and the load listeners
 * report back. When consent is not needed or already obtained, it reports through onError. Nothing
 * happens if the manager has no ConsentInformation, or if consent is required but no form is
 * available.
 */
package app.consent;

import android.content.Context;

import app.log2.Logger;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;

import strings.StringDecoder;

public class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager manager;
    public final Context context;
    public final ConsentCallback callback;

    public ConsentUpdateListener(ConsentManager manager, Context context, ConsentCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (manager.consentInfo != null) {
            Logger.getInstance().log(StringDecoder.decode("", "") + manager.statusName(manager.consentInfo.getConsentStatus()));
            // Example: REQUIRED or UNKNOWN continue toward form loading, while NOT_REQUIRED and
            // OBTAINED go to the else branch, which calls onError rather than onStatus.
            if (manager.consentInfo.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED
                    && manager.consentInfo.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) {
                Logger.getInstance().log(StringDecoder.decode("", "") + manager.consentInfo.isConsentFormAvailable());

                if (manager.consentInfo.isConsentFormAvailable()) {
                    // Load the consent form; the listeners report back to the callback
                    try {
                        ConsentFormLoadSuccessListener successListener = new ConsentFormLoadSuccessListener(manager, callback);
                        ConsentFormLoadFailureListener failureListener = new ConsentFormLoadFailureListener(manager, context, callback);
                        UserMessagingPlatform.loadConsentForm(context, successListener, failureListener);
                    } catch (Throwable e) {
                        Logger.getInstance().logException(e);
                        if (callback != null) {
                            callback.onError(StringDecoder.decode("", "") + e.getMessage());
                        }
                    }
                }
            } else {
                if (callback != null) callback.onError(StringDecoder.decode("", ""));
            }
        }
    }
}
