// Stand-in for UserMessagingPlatform.OnConsentFormLoadSuccessListener of Google's User Messaging Platform
// (not served here), under the name the app's code uses.
package consentform;

public interface FormLoadSuccessCallback {
    void onConsentFormLoadSuccess(ConsentDialog consentForm);
}
