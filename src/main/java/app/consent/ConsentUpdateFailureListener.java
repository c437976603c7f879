/*
 * Handles a failed consent-info update by logging the error detail and passing that message to the
 * callback's onError; the ConsentManager argument is not kept.
 */
package app.consent;

import android.content.Context;

import app.log2.Logger;

import com.google.android.ump.ConsentInformation;

import consentform.ConsentError;

import strings.StringDecoder;

public class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
  
    public final Context context;
    public final ConsentCallback callback;

    public ConsentUpdateFailureListener(ConsentManager manager, Context context, ConsentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError formError) {
        // Reads formError.detail directly, so this expects a non-null error.
        String lb = StringDecoder.decode("", "") + formError.detail;
        Logger.getInstance().log(lb);
        if (callback != null) callback.onError(lb);
    }
}
