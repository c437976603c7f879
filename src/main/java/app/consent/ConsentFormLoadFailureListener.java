/*
 * Form-load failure callback that builds a message from the error detail, logs it and passes it to
 * the ConsentCallback's onError; the ConsentManager argument is not kept.
 */
package app.consent;

import android.content.Context;

import app.log2.Logger;

import consentform.ConsentError;
import consentform.FormLoadFailureCallback;

import strings.StringDecoder;

public class ConsentFormLoadFailureListener implements FormLoadFailureCallback {

    public final Context context;
    public final ConsentCallback callback;

    public ConsentFormLoadFailureListener(ConsentManager manager, Context context, ConsentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConsentFormLoadFailure(ConsentError formError) {
        String lb = StringDecoder.decode("", "");
        // With a null formError the message is only the decoded prefix, with no detail.
        if (formError != null) lb = StringDecoder.decode("", "") + formError.detail;
        Logger.getInstance().log(lb);
        if (callback != null) callback.onError(lb);
    }
}
