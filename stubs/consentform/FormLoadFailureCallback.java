// Stand-in for UserMessagingPlatform.OnConsentFormLoadFailureListener of Google's User Messaging Platform
// (not served here), under the name the app's code uses.
package consentform;

public interface FormLoadFailureCallback {
    void onConsentFormLoadFailure(ConsentError formError);
}
